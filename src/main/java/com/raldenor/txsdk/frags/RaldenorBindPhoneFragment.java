/*
 * A phone-binding form with a phone field (index 0) and a code field (index 1). The arrays iptIds,
 * tipIds, errTips, maxLens and minLens are parallel and share those indexes. Input filters drop
 * special characters, a lone space and anything past the maximum length as the user types. Each
 * field is rechecked on text change and on losing focus, with an error tip shown below it. Get
 * code sends the phone to RaldenorPublishManager.getcode once the phone field passes, and commit
 * sends the phone and sms_code to bindPhone once both fields pass.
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

public class RaldenorBindPhoneFragment extends Fragment implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * Fragment参数类型
     */
    public static final String STR_Code = "code";
    /**
     * Bundle key under which newInstance stores the initial mobile number.
     */
    public static final String STR_Phone = "phone";
    private View view;

    private Button commitBtn;
    private Button getCodeBtn;

    private int[] iptIds = {R.id.bindphone_phone_ipt, R.id.bindphone_code_ipt};
    private int[] tipIds = {R.id.bindphone_phoneTip_txt, R.id.bindphone_codeTip_txt};

    /**
     * Holds the trimmed text of each field; only slots 0 and 1 are written. This lives on the
     * fragment, so when the view is rebuilt, a field that already had text is refilled, and
     * disabled if it passes its check.
     */
    private String[] contents = {"", "", "", "", ""};
    /**
     * Each error list is ordered as empty, wrong length, special characters, and checkInputText
     * picks messages 0, 1 and 2 in that order.
     */
    private String[] phoneErrors = {"手机号不能为空", "请填满11位手机号码", "手机号码号不能包含特殊字符"};
    private String[] codeErros = {"验证码不能为空", "请输入6-12位验证码", "验证码不能包含特殊字符"};

    private String[][] errTips = {phoneErrors, codeErros};
    /**
     * The phone field accepts 11 or 12 characters and the code field 6 to 12. maxLens also sets
     * the length filter, so typing stops at 12.
     */
    private int[] maxLens = {12, 12};
    private int[] minLens = {11, 6};
    private int phoneIdx = 0, codeIdx = 1;
    private long lastGetCodeTime = 0;

    /**
     * The mobile number is kept in the fragment arguments rather than a field, so onCreateView
     * reads it from there.
     */
    public static RaldenorBindPhoneFragment newInstance(String mobile) {
        RaldenorBindPhoneFragment fragment = new RaldenorBindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STR_Phone, mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.CustomDialog));
        view = localInflater.inflate(R.layout.fragment_bindphone, container, false);

        view.findViewById(R.id.bindphone_getcode_btn).setOnClickListener(this);

        view.findViewById(R.id.bindphone_commit_btn).setOnClickListener(this);

        ImageButton cancelBtn = view.findViewById(R.id.bindphone_cancel_btn);
        cancelBtn.setOnClickListener(this);

        String mobile = "";
        if (getArguments() != null) {
            mobile = getArguments().getString(STR_Phone);
        }
        ((EditText) view.findViewById(R.id.bindphone_phone_ipt)).setText(mobile);

        int len = iptIds.length;
        for (int i = 0; i < len; i++) {
            EditText ipt = view.findViewById(iptIds[i]);
            setEditTextInputSpeChat(ipt, maxLens[i]);
            ipt.setOnFocusChangeListener(this);
            ipt.addTextChangedListener(this);

            // Refilled text runs through the filters just installed. For the phone field, it
            // replaces the number set from the arguments.
            String content = contents[i];
            if (content.length() > 0) {
                ipt.setText(content);
                if (i < 3 && checkInputText(i)) {
                    ipt.setEnabled(false);
                }
            }
        }

        return view;
    }

    // 屏蔽特殊符号
    public static void setEditTextInputSpeChat(EditText editText, int maxLen) {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character in the inserted chunk matches, the whole chunk is dropped. For
                // example, pasting "123#45" inserts nothing. Returning null keeps the input
                // unchanged.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) return "";
                else return null;
            }
        };

        /**
         * 输入法可能会输入空格，所以单独处理空格
         **/
        InputFilter blankFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insert that is exactly one space is dropped; a pasted "1 2" passes this
                // filter.
                if (source.toString().equals(" ")) {
                    return "";
                }
                return null;
            }
        };

        InputFilter.LengthFilter lengthFilter;
        lengthFilter = new InputFilter.LengthFilter(maxLen);

        // Filters run in array order: special characters, then the lone space, then length.
        editText.setFilters(new InputFilter[]{inputFilter, blankFilter, lengthFilter});
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus moves the hint into the view's tag and clears it. Losing focus puts the
        // hint back from the tag and then checks that field.
        EditText ipt = (EditText) v;

        if (!hasFocus) {
            ipt.setHint(ipt.getTag().toString());

            int iptId = ipt.getId();
            int index = getIndexOf(iptIds, iptId);
            if (index == -1) return;

            checkInputText(index);
        } else {
            ipt.setTag(ipt.getHint().toString());
            ipt.setHint(null);
        }
    }

    /**
     * Checks the fields in order and returns the index of the first one that fails, or -1 if all
     * pass. Checking stops at the first failure, so only tips up to that field are updated.
     */
    private int checkContentEmpty() {
        int len = iptIds.length;
        for (int i = 0; i < len; i++) {
            if (!checkInputText(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Changes made while no view has focus are ignored. The field index comes from the focused
        // view, not from s.
        if (getActivity().getCurrentFocus() == null) return;

        int iptId = getActivity().getCurrentFocus().getId();
        int index = getIndexOf(iptIds, iptId);
        if (index == -1) return;

        String content = s.toString().trim();
        // The trimmed text is stored, but checkInputText validates the untrimmed text read from
        // the view.
        contents[index] = content;

        checkInputText(index);
    }

    private boolean checkInputText(int index) {
        return checkInputText(index, false);
    }

    /**
     * The focus flag matters only for an empty field, and every call in this class goes through
     * the one-argument form with false.
     */
    private boolean checkInputText(int index, Boolean focus) {
        EditText ipt = view.findViewById(iptIds[index]);
        TextView tipView = view.findViewById(tipIds[index]);

        String content = ipt.getText().toString();

        if (content.isEmpty()) {
            showErrorTip(tipView, errTips[index][0], View.VISIBLE);//显示错误内容
            if (focus) ipt.requestFocus();
            return false;
        }

        // A phone of "1381234567" (10 characters) fails here with tip 1, as does a code of
        // "12345".
        if (content.length() < minLens[index] || content.length() > maxLens[index]) {
            showErrorTip(tipView, errTips[index][1], View.VISIBLE);//显示错误内容
            return false;
        }

        Pattern patternNum = Pattern.compile("[0-9]");
        String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        // Both fields need at least one digit. A code such as "abcdef" passes the length check but
        // fails here with tip 1.
        if (index == phoneIdx || index == codeIdx) { //手机号需要包含数字
            Matcher match = patternNum.matcher(content);
            Boolean hasNum = match.find();
            MyLogger.i("bindPhone input check: " + hasNum);

            if (!hasNum) {
                showErrorTip(tipView, errTips[index][1], View.VISIBLE);
                return false;
            }
        }

        // The preset mobile from the arguments is set before the filters exist, so it can still
        // contain these characters and is caught here.
        Pattern pattern2 = Pattern.compile(speChat);
        Matcher matcher2 = pattern2.matcher(content);
        if (matcher2.find()) {
            showErrorTip(tipView, errTips[index][2], View.VISIBLE);
            return false;
        }
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when an
        // error appears.
        tipView.setVisibility(View.INVISIBLE);//消除错误内容
        return true;
    }

    private void showErrorTip(TextView tipView, String content, int visibility) {
        tipView.setVisibility(visibility);
        tipView.setText(content);
    }

    /**
     * Linear search that returns the position of target in ids, or -1 if it is absent.
     */
    private int getIndexOf(int[] ids, int target) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == target) return i;
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle bundle = null;
        TextView phoneTxt = view.findViewById(R.id.bindphone_phone_ipt);
        String phone = phoneTxt.getText().toString();
        TextView codeTxt = view.findViewById(R.id.bindphone_code_ipt);
        String code = codeTxt.getText().toString();

        if (id == R.id.bindphone_getcode_btn) { //发手机验证码
            // Only a failing phone blocks the request. If the phone passes but the code is empty,
            // checkContentEmpty returns 1, the code request still goes out, and the code field
            // shows its empty-field tip.
            if (checkContentEmpty() == 0) return;
            bundle = new Bundle();
            bundle.putString("phone", phone);
            RaldenorPublishManager.getcode(bundle);
        } else if (id == R.id.bindphone_commit_btn) { //提交手机号
            // Commit goes ahead only when every field passes, that is when the result is -1.
            if (checkContentEmpty() >= 0) return;
            bundle = new Bundle();
            bundle.putString("phone", phone);
            bundle.putString("sms_code", code);
            RaldenorPublishManager.bindPhone(bundle);
        } else if (id == R.id.bindphone_cancel_btn) { //取消绑定
            // Closing the form returns to the user center through the SDK's publish component.
            RaldenorSDK.ins().pub.showUserCenter();
        }

    }
}
