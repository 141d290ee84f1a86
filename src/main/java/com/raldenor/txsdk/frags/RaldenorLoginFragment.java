/*
 * A login form with an account field and a password field. An optional "user" argument of the form
 * "name|password" prefills both fields. `updateUI` then overwrites them with the publish manager's
 * current account and, when `signInState` is set, logs in at once. Signing in reads both fields,
 * shows a toast for the first empty one, and otherwise passes username and password to
 * `RaldenorPublishManager.login`. The other links switch to the register or phone-login screens.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldenorPublishAccount;
import com.raldenor.txsdk.publish.RaldenorPublishManager;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaldenorLoginFragment extends Fragment implements View.OnClickListener,
		View.OnFocusChangeListener, TextWatcher {

	private View view;

	private int[] iptIds = { R.id.login_name_ipt, R.id.login_pw_ipt };

	private int[] tipIds = { R.id.login_nameTip_txt, R.id.login_pwTip_txt };

	private String[] contents = { "", "" };

	private String[] errTips = { "请输入帐号", "请输入密码" };

	// 输入框的最大长度
	private int[] maxLens = { 20, 20 };

	/**
	 * Arguments are set only for a non-empty user, so a null or empty value leaves them null and
	 * `onCreateView` skips the prefill.
	 */
	public static RaldenorLoginFragment newInstance(String user) {
		RaldenorLoginFragment fragment = new RaldenorLoginFragment();

		Bundle args = null;
		if (user != null && !user.isEmpty()) {
			args = new Bundle();
			args.putString("user", user);
		}
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		inflater = inflater.cloneInContext(new ContextThemeWrapper(
				getActivity(), R.style.CustomDialog));
		view = inflater.inflate(R.layout.fragment_login, container, false);


		Button loginBtn = view.findViewById(R.id.login_signin_btn);
		loginBtn.setOnClickListener(this);

		TextView loginTxt = view.findViewById(R.id.login_tophone_txt);
		loginTxt.setOnClickListener(this);

		loginTxt = view.findViewById(R.id.login_toregist_txt);
		loginTxt.setOnClickListener(this);

		if (getArguments() != null) {
			String user = getArguments().getString("user");
			// Splits on a literal "|", escaped because `split` takes a regex: "name|secret" gives
			// ["name", "secret"]. The value needs text after a "|" for `ups[1]` to exist, since
			// `split` drops trailing empty parts.
			String[] ups = user.split("\\|");
			MyLogger.i("login frag1 :" + ups[0]);
			contents[0] = ups[0];
			contents[1] = ups[1];
		}

		EditText ipt;
		for (int i = 0, size = iptIds.length; i < size; i++) {
			ipt = view.findViewById(iptIds[i]);

			MyLogger.i("login frag2 :" + i + "|" + iptIds[i]);
			setEditTextInputSpeChat(ipt, maxLens[i]);

            ipt.setOnFocusChangeListener(this);
			ipt.addTextChangedListener(this);

			ipt.setText(contents[i]);

			MyLogger.i("login frag2 :" + i + "|" + iptIds[i]);
		}

		// This runs after the argument prefill, so a current account replaces those values.
		updateUI();
		return view;
	}

	private void updateUI() {

		RaldenorPublishAccount user = RaldenorPublishManager.getCurrUser();
		MyLogger.i("login act : ", "update ui -------->" + (user == null) + "----"
				+ RaldenorPublishManager.signInState);
		if (user != null) {
			String name = user.username;
			EditText et;
			et = view.findViewById(iptIds[0]);
			if (et != null) {
				et.setText(name);
			}
			contents[0] = name;

			String psw = user.password;
			et = view.findViewById(iptIds[1]);
			if (et != null) {
				et.setText(psw);
			}
			contents[1] = psw;

			Bundle b = new Bundle();
			b.putString("username", name);
			b.putString("password", psw);
			// When `signInState` is set, logging in here happens as soon as the view is built,
			// without a tap.
			if (RaldenorPublishManager.signInState) {
				RaldenorPublishManager.login(b);
			}
		}

	}

	public static void setEditTextInputSpeChat(EditText editText, int maxLen) {
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";// 有特殊字符时，返回空的字符串——>禁止输入特殊字符
				Pattern pattern = Pattern.compile(speChat);
				Matcher matcher = pattern.matcher(source.toString());
				if (matcher.find())
					return "";
				return null;
			}

		};

		InputFilter blankFilter = new InputFilter() { // 过滤空格

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				if (source.toString().equals(" "))
					return "";
				return null;
			}
		};
		editText.setFilters(new InputFilter[] { filter, blankFilter, new InputFilter.LengthFilter(
				maxLen) });
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText et = (EditText) v;

		if (!hasFocus) {
			// Same hint-to-tag swap as on focus. This form does no validation on blur.
			et.setHint(et.getTag().toString());
		} else {
			et.setTag(et.getHint().toString());
			et.setHint(null);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		int inputId;
		// The watcher is shared by both fields, so the focused view identifies which one changed.
		if (getActivity().getCurrentFocus() == null)
			return;
		inputId = getActivity().getCurrentFocus().getId();
		
		String content = s.toString().trim();

		int index = this.getIndexOf(iptIds, inputId);

		if (index == -1)
			return;

		contents[index] = content;

		int tip = tipIds[index];

		TextView tv = view.findViewById(tip);
		boolean isEmpty = content.isEmpty();
		// Only visibility is toggled here; the tip keeps whatever text it already has.
		tv.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
	}

	private int getIndexOf(int[] ids, int id) {
		int re = -1;
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				re = i;
				break;
			}
		}
		return re;
	}

	// 判断是否填写完成，如果未完成，return未完成的tip索引
	private int checkContentEmpty() {

		EditText content;
		TextView tv;
		int re = -1;
		// Stops at the first empty field, so the tip of a later field keeps its old visibility.
		for (int i = 0, size = iptIds.length; i < size; i++) {
			content = view.findViewById(iptIds[i]);
			tv = view.findViewById(tipIds[i]);

			boolean isEmpty = content.getText().toString().isEmpty();
			tv.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
			if (isEmpty) {
				re = i;
				break;
			}
		}
		return re;
	}

	@Override
	public void onClick(View v) {
        RaldenorSDK.ins().hideSoftKeyboard();
		int id = v.getId();
		if (id == R.id.login_signin_btn) {
			EditText et;
			// The cache is refreshed from the views, untrimmed, before the empty check and the
			// send.
			for (int i = 0; i < iptIds.length; i++) {
				et = view.findViewById(iptIds[i]);
				contents[i] = et.getText().toString();
			}

			int tipIdx = this.checkContentEmpty();
			if (tipIdx >= 0) {
				// The toast message index matches the field index: 0 for the account, 1 for the
				// password.
				ToastUtil.show(errTips[tipIdx]);
				return;
			}
			MyLogger.i("发起登陆");
			Bundle b = new Bundle();
			b.putString("username", contents[0]);
			b.putString("password", contents[1]);

			RaldenorPublishManager.login(b);
		} else if (id == R.id.login_toregist_txt) {
			RaldenorSDK.ins().pub.showReigst();
		} else if (id == R.id.login_tophone_txt) {
			RaldenorSDK.ins().pub.showLoginPhone();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
