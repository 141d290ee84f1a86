/*
 * A password-change form with three fields: the old password, a new one and a confirmation. Each
 * field is validated as it is typed and when it loses focus, and the result shows in a tip under
 * that field. On commit the old and new passwords go to the publish manager. One watcher and one
 * focus listener serve all three fields, and `getIndexOf` turns a view id into an index into the
 * parallel per-field arrays. `afterTextChanged` caches the trimmed text in `contents` so
 * `onCreateView` can refill the fields when the view is rebuilt, while `checkInputText` always
 * reads the live text.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.publish.RaldenorPublishManager;
import com.raldenor.txsdk.utils.MyLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaldenorChangePasswordFragment extends Fragment implements
		View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

	public final static String STR_OLD_PW = "oldpassword";
	public final static String STR_NEW_PW = "newpassword";

	private View view;

	private Button cancelBtn;
	private Button commitBtn;

	/**
	 * Parallel arrays in field order old, new, confirm: `iptIds[i]` pairs with `tipIds[i]`,
	 * `contents[i]`, `errTips[i]`, `maxLens[i]` and `minLens[i]`, and `pw1Idx` to `pw3Idx` index
	 * into them, so reordering one array means reordering all of them.
	 */
	private int[] iptIds = { R.id.changepw_password1_ipt,
			R.id.changepw_password2_ipt, R.id.changepw_password3_ipt };
	private int[] tipIds = { R.id.changepw_pw1Tip_txt,
			R.id.changepw_pw2Tip_txt, R.id.changepw_pw3Tip_txt };

	private String[] contents = { "", "", "" };

	/**
	 * Messages are picked by position: 0 when the field is empty, 1 when the length is out of
	 * range, 2 when a special character is found.
	 */
	private String[] pwErrors = { "密码不能为空", "请输入6-12位密码", "手机号码号不能包含特殊字符" };

	private String[][] errTips = { pwErrors, pwErrors, pwErrors };

	// 输入框的最大长度
	private int[] maxLens = { 12, 12, 12 };
	/**
	 * The length filter caps typing at 12, so the 13th character is never accepted, while a
	 * 5-character entry is accepted but fails the minimum check.
	 */
	private int[] minLens = { 6, 6, 6 };

	private int pw1Idx = 0, pw2Idx = 1, pw3Idx = 2;

	public static RaldenorChangePasswordFragment newInstance(String user) {
		return new RaldenorChangePasswordFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// The inflater is cloned with the CustomDialog theme, so the layout takes that theme and
		// not the host activity's.
		inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
				R.style.CustomDialog));
		view = inflater.inflate(R.layout.fragment_changepassword, container, false);


		view.findViewById(R.id.changepw_cancel_btn).setOnClickListener(this);
		view.findViewById(R.id.changepw_commit_btn).setOnClickListener(this);

		//返回
		ImageButton cancelBtn2 = view.findViewById(R.id.changepw_cancel_btn2);
		cancelBtn2.setOnClickListener(this);

		EditText ipt;
		for (int i = 0, size = iptIds.length; i < size; i++) {
			ipt = view.findViewById(iptIds[i]);
			setEditTextInputSpeChat(ipt, maxLens[i]);
			ipt.setOnFocusChangeListener(this);
			ipt.addTextChangedListener(this);

			// A field with stored content is refilled when the view is rebuilt, and locked only if
			// it passes its check, so an invalid one can still be corrected.
			if (contents[i].length() > 0) {
				ipt.setText(contents[i]);
				if (i < 3 && checkInputText(i))
					ipt.setEnabled(false);
			}
		}

		return view;
	}

	public static void setEditTextInputSpeChat(EditText editText, int maxLen) {
		// The whole inserted chunk is dropped if any character in it matches the class. Pasting
		// "abc!" inserts nothing, not "abc". Returning null keeps the input unchanged.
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
				// Only an insertion that is exactly one space is dropped, so a pasted "a b" still
				// gets through.
				if (source.toString().equals(" "))
					return "";
				return null;
			}
		};
		// Filters run in array order, so the length cap applies only to text the first two filters
		// kept.
		editText.setFilters(new InputFilter[] { filter, blankFilter, new InputFilter.LengthFilter(
				maxLen) });
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText et = (EditText) v;
		if (!hasFocus) {
			// The hint is stashed in the tag on focus and restored from it on blur, so this branch
			// expects the field to have gained focus first.
			et.setHint(et.getTag().toString());
			int iptId = et.getId();
			int index = getIndexOf(iptIds, iptId);
			if (index == -1)
				return;
			checkInputText(index);

		} else {
			et.setTag(et.getHint().toString());
			et.setHint(null);
		}
	}

	/**
	 * Returns the index of the first field that fails, or -1. It stops at the first failure, so
	 * tips of later fields are not refreshed.
	 */
	private int checkContentEmpty() {

		for (int i = 0, size = iptIds.length; i < size; i++) {
			boolean noEmpty = checkInputText(i);
			if (noEmpty == false) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int inputId;
		// All fields share this watcher, so the focused view tells which field changed. Changes
		// made while nothing has focus are not cached.
		if (getActivity().getCurrentFocus() == null)
			return;
		inputId = getActivity().getCurrentFocus().getId();
		int index = this.getIndexOf(iptIds, inputId);
		if (index == -1)
			return;

		String content = s.toString().trim();
		contents[index] = content;

		this.checkInputText(index);
	}

	// 这个方法主要用于验证内容是否合法，并且显示相应的TIP
	private boolean checkInputText(int index) {
		return checkInputText(index, false);
	}

	// 验证内容合法性并显示相应错误提示；内容为空且 isFocus 为 true 时 focus 到输入框
	private boolean checkInputText(int index, Boolean isFocus) {
		EditText ipt = view.findViewById(iptIds[index]);
		int tip = tipIds[index];

		TextView tv = view.findViewById(tip);

		String content = ipt.getText().toString();

		if (content.isEmpty()) {
			this.showErrorTip(tv, errTips[index][0], View.VISIBLE);
			if (isFocus)
				ipt.requestFocus();
			return false;
		}

		boolean verify = ((content.length() >= minLens[index]) && (content.length() <= maxLens[index]));
		if (!verify) {
			this.showErrorTip(tv, errTips[index][1], View.VISIBLE);
			return false;
		}

		// 确认密码需与新密码一致
		if (index == pw3Idx && !content.equals(((EditText) view.findViewById(iptIds[pw2Idx])).getText().toString())) {
			this.showErrorTip(tv, "两次输入的密码不一致", View.VISIBLE);
			return false;
		}

		String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";// 有特殊字符时显示错误提示
		Pattern pattern = Pattern.compile(speChat);
		Matcher matcher = pattern.matcher(content);
		if (matcher.find()) {
			this.showErrorTip(tv, errTips[index][2], View.VISIBLE);
			return false;
		}

		// `INVISIBLE` rather than `GONE` keeps the tip's space, so the layout does not shift as
		// errors come and go.
		tv.setVisibility(View.INVISIBLE);
		return true;
	}

	private void showErrorTip(TextView tv, String tip, int visibility) {
		tv.setVisibility(visibility);
		tv.setText(tip);
	}

	/**
	 * A linear search that returns -1 when the id is not one of the fields.
	 */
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

	@Override
	public void onClick(View v) {
		RaldenorSDK.ins().hideSoftKeyboard();
		int id = v.getId();
		if (id == R.id.changepw_cancel_btn) {
			MyLogger.i("取消修改密码");

			RaldenorSDK.ins().pub.showUserCenter();
		} else if (id == R.id.changepw_commit_btn) {

			// Commit is blocked while any field fails, and that field's tip already shows why.
			if (checkContentEmpty() >= 0) {
				return;
			}

			TextView tv;
			// Values are read from the views, not from the trimmed `contents` cache.
			tv = view.findViewById(iptIds[pw1Idx]);
			String oldPasssword = tv.getText().toString();

			tv = view.findViewById(iptIds[pw2Idx]);
			String newPasssword = tv.getText().toString();

			Bundle b = new Bundle();
			// Only the old and new passwords are sent. The confirmation is checked only on this
			// form.
			b.putString("password", oldPasssword);
			b.putString("password2", newPasssword);

			RaldenorPublishManager.changePassword(b);
		} else if (id == R.id.changepw_cancel_btn2) {
			//跳回到用户中心
			RaldenorSDK.ins().pub.showUserCenter();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		return;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		return;
	}

}
