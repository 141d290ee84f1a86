/*
 * Runs a phone-number login screen with a phone field and a verification-code field, both checked
 * as the user types and when focus leaves them. One TextWatcher and one focus listener serve both
 * fields. afterTextChanged picks the field from the activity's focused view, stores its trimmed
 * text in contents and rechecks it, and checkInputText shows or hides the tip under that field.
 * Clicks hide the soft keyboard, then request a code for the phone, submit phone and code for
 * login, or go back to the login screen through RaldenorSDK. The view field set in onCreateView
 * must exist before any check runs.
 */
package com.raldenor.txsdk.frags;

import android.app.Activity;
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
import com.raldenor.txsdk.publish.RaldenorPublishManager;
import com.raldenor.txsdk.utils.MyLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaldenorLoginPhoneFragment extends Fragment
        implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    public static final String STR_Phone = "phone";
    public static final String STR_Code = "code";

    private View view;

    private Button getCodeBtn;
    private Button commitBtn;

    /**
     * Parallel arrays indexed by field, with 0 for the phone field and 1 for the code field;
     * iptIds, tipIds, contents, errTips, maxLens and minLens must keep the same order.
     */
    private int[] iptIds = {R.id.loginphone_phone_ipt, R.id.loginphone_code_ipt};
    private int[] tipIds = {R.id.loginphone_phoneTip_txt, R.id.loginphone_codeTip_txt,};
    private String[] contents = {"", ""};
    /**
     * Each error row holds three messages that checkInputText picks by column: 0 for empty text, 1
     * for the length or format step, and 2 for special characters.
     */
    private String[] phoneErrors = {"手机号不能为空", "请填入11位手机号码", "手机号码号不能包含特殊字符"};
    private String[] codeErros = {"验证码不能为空", "请输入6-12位验证码", "验证码不能包含特殊字符"};
    private String[][] errTips = {
            phoneErrors,
            codeErros
    };

    /**
     * The phone field takes 11 or 12 characters and the code field 6 to 12; maxLens also caps
     * typing through the length filter set in onCreateView.
     */
    private int[] maxLens = {12, 12};
    private int[] minLens = {11, 6};

    private int phoneIdx = 0;
    private int codeIdx = 1;

    /**
     * Passes the phone through the arguments so that onCreateView can prefill the phone field.
     */
    public static RaldenorLoginPhoneFragment newInstance(String phone) {

        RaldenorLoginPhoneFragment fragment = new RaldenorLoginPhoneFragment();
        Bundle b = new Bundle();
        b.putString(STR_Phone, phone);
        fragment.setArguments(b);
        return fragment;
    }

    public RaldenorLoginPhoneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private long lastGetCodeTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates through a clone of the inflater that carries the CustomDialog style over the
        // activity, so the layout is styled by it.
        ContextThemeWrapper context =  new ContextThemeWrapper(getActivity(), R.style.CustomDialog);
        inflater = inflater.cloneInContext(context);
        view = inflater.inflate(R.layout.fragment_loginphone, container, false);

        TextView getCodeBtn = view.findViewById(R.id.loginphone_tb_getcode);
        getCodeBtn.setOnClickListener(this);

        TextView backLoginBtn = view.findViewById(R.id.loginphone_backLogin_txt);
        backLoginBtn.setOnClickListener(this);

        View confBtn = view.findViewById(R.id.loginphone_login_btn);
        confBtn.setOnClickListener(this);

        // The prefill runs before the listeners are attached below, so it neither triggers a check
        // nor reaches contents.
        if (getArguments() != null) {
            ((EditText) view.findViewById(R.id.loginphone_phone_ipt)).setText(getArguments().getString(STR_Phone));
        }

        int len = iptIds.length;
        for (int j = 0; j < len; j++) {
            EditText ipt = view.findViewById(iptIds[j]);
            MyLogger.i("loginphone ---> " + j  + "|" + iptIds[j] + "|" + ipt);

            setEditTextInputSpeChat(ipt, maxLens[j]);

            ipt.setOnFocusChangeListener(this);
            ipt.addTextChangedListener(this);


            // contents starts empty, so nothing is filled on first creation. It outlives the view,
            // so on a rebuild any field that already had text is refilled, and disabled if valid.
            if(contents[j].length() > 0){
                ipt.setText(contents[j]);
                //前三个校验通过后不可编辑
                if(j < 3 && checkInputText(j)){
                    ipt.setEnabled(false);
                }
            }
        }

        return view;
    }

    //不能输入特殊字符和空格，并限制长度
    public static void setEditTextInputSpeChat(EditText editText, int maxLen) {
        // Drops the whole inserted chunk if it holds any listed character, so pasting "ab#1"
        // inserts nothing rather than "ab1".
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) return "";
                else return null;
            }
        };
        // Rejects only an insertion that is exactly one space; a pasted "a b" passes this filter.
        InputFilter blankFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.toString().equals(" ")){ return "";}
                return null;
            }
        };
        // The filters run in array order, and the length filter then truncates what is left, so
        // the field never exceeds maxLen characters.
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLen);
        editText.setFilters(new InputFilter[]{inputFilter, blankFilter, lengthFilter});
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText ipt = (EditText) v;
        // Works as a hint toggle: gaining focus moves the hint into the view tag and clears it,
        // and losing focus puts it back and validates the field. Losing focus relies on the tag
        // having been set when the field gained focus.
        if(!hasFocus){
            ipt.setHint(ipt.getTag().toString());

            int eId = ipt.getId();
            int index = getIndexOf(iptIds, eId);
            // A view that is not one of the two inputs is left unchecked.
            if(index == -1){
                return;
            }


            checkInputText(index);
        }else{
            ipt.setTag(ipt.getHint().toString());
            ipt.setHint(null);
        }
    }

    /**
     * Checks the fields in index order and returns the first invalid index, or -1 when all pass.
     * It stops at the first failure, so the tips of later fields keep their previous state.
     */
    private int checkContentEmpty(){
        int len = iptIds.length;
        for (int i = 0; i < len; i++) {
            if(!checkInputText(i)){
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

        Activity actv = getActivity();
        // One watcher serves both fields, so the changed field comes from the focused view. With
        // no focus, or with focus on another view, the change is not recorded in contents.
        if(actv.getCurrentFocus() == null){
            return;
        }

        int eId = actv.getCurrentFocus().getId();
        int index = getIndexOf(iptIds, eId);
        if(index == -1){
            return;
        }

        // Trimmed text is stored, but the check below reads the field's own text.
        String data = s.toString().trim();
        contents[index] = data;
        checkInputText(index);
    }

    private boolean checkInputText(int index){
        return  checkInputText(index, false);
    }

    /**
     * Checks run in order: empty, length, contains a digit, special characters. The first failure
     * shows its message and returns false. For the phone field, "12345" fails the length step (5 <
     * 11) with phoneErrors[1]. "abcdefghijk" passes the length step but has no digit, so it also
     * gets phoneErrors[1]. needFocus only matters for empty text, and the one-argument overload
     * passes false.
     */
    private boolean checkInputText(int index, Boolean needFocus) {

        EditText ipt = view.findViewById(iptIds[index]);
        TextView tip = view.findViewById(tipIds[index]);
        String content = ipt.getText().toString();

        if (content.isEmpty()){
            showErrorTip(tip, errTips[index][0], View.VISIBLE);
            if(needFocus){
                ipt.requestFocus();
            }
            return false;
        }


        if (content.length() < minLens[index] || content.length() > maxLens[index]) {
            showErrorTip(tip, errTips[index][1], View.VISIBLE);
            return false;
        }

        Pattern pNum = Pattern.compile("[0-9]");
        // Both indexes are listed, so every field on this screen needs at least one digit.
        if(index == phoneIdx || index == codeIdx){

            Boolean hasNum = pNum.matcher(content).find();
            MyLogger.i("loginPhone input check: " + hasNum);
            if(  !hasNum){
                showErrorTip(tip, errTips[index][1], View.VISIBLE);
                return false;
            }
        }


        String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(speChat);
        boolean containSpeChat = p.matcher(content).find();
        if(containSpeChat){
            showErrorTip(tip, errTips[index][2], View.VISIBLE);
            return false;
        }

        // INVISIBLE rather than GONE keeps the tip's space in the layout.
        tip.setVisibility(View.INVISIBLE);
        return true;
    }



    private void showErrorTip(TextView tip, String tipTxt, int visibility){
        tip.setVisibility(visibility);
        tip.setText(tipTxt);
    }

    private int getIndexOf(int[] arr, int target){

        int len = arr.length;
        for (int i = 0; i < len; i++) {

            if(arr[i] == target){
                return  i;
            }
        }

        return  -1;
    }

    @Override
    public void onClick(View v) {
        RaldenorSDK.ins().hideSoftKeyboard();

        // Both values are read from the fields on every click, even for the back action.
        TextView phoneTxt = view.findViewById(R.id.loginphone_phone_ipt);
        String phone = phoneTxt.getText().toString();

        TextView codeTxt = view.findViewById(R.id.loginphone_code_ipt);
        String code = codeTxt.getText().toString();

        int viewId = v.getId();
        if(viewId == R.id.loginphone_tb_getcode){//获取验证码
            // Only a phone failure blocks the request, because checkContentEmpty returns 0 for it.
            // A code failure returns 1, so the request still goes out with the code tip shown.
            int invaildIdx = checkContentEmpty();
            if(invaildIdx == 0){
                return;
            }

            Bundle b = new Bundle();
            b.putString(STR_Phone, phone);
            RaldenorPublishManager.getcode(b);
        }else if(viewId == R.id.loginphone_login_btn){
            // Login needs every field to be valid, and the phone is sent under the "username" key.
            int invaildIdx = checkContentEmpty();
            if(invaildIdx >= 0){
                return;
            }

            Bundle b = new Bundle();
            b.putString("username", phone);
            b.putString(STR_Code, code);
            RaldenorPublishManager.loginPhone(b);
        }else if(viewId == R.id.loginphone_backLogin_txt){//返回
            RaldenorSDK.ins().pub.showLogin(null);
        }

    }

}
