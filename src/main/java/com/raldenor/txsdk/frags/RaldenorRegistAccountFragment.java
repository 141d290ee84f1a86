/*
 * Runs an account registration screen with account, password and repeat-password fields, plus a
 * quick-register button that skips them. One TextWatcher and one focus listener serve all three
 * fields. afterTextChanged stores the focused field's trimmed text in contents and rechecks it,
 * and checkInputText shows or hides the tip under that field. The regular register button sends
 * the stored account and password only when every field passes, and the back text switches to the
 * login fragment.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.publish.RaldenorPublishManager;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快速注册
 */
public class RaldenorRegistAccountFragment extends Fragment
        implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener{

    private View view;
    private TextView backLoginTxt;
    private TextView xieyi1Txt;
    private TextView xieyi2Txt;

    private Button registBtn;

    private CheckBox agreeCb;

    public static final String Account = "account";
    public static final String PassWord = "password";


    /**
     * Parallel arrays indexed 0 for the account, 1 for the password and 2 for the repeat field.
     * contents has five slots, but afterTextChanged writes only these three indexes.
     */
    private int[] iptIds = {R.id.regacc_name_ipt, R.id.regacc_pw_ipt, R.id.regacc_repeat_ipt};
    private int[] tipIds = {R.id.regacc_accountTip_txt, R.id.regacc_pwTip_txt, R.id.regacc_repeatTip_txt};
    private String[] contents = {"", "", "", "", ""};
    /**
     * Column 1 of each row serves both the length step and the digit-and-letter step. In the
     * repeat row, column 1 is the mismatch message, so a repeat entry that is too short shows that
     * message too.
     */
    private String[] accountErrors = {"帐号不能为空", "需要6-12个字,且包含数字和英文", "帐号不能包含特殊字符"};
    private String[] passwordErros = {"密码不能为空", "需要6-12个字,且包含数字和英文", "密码不能包含特殊字符"};
    private String[] repeatErrors = {"需要重复输入密码", "两次输入的密码不一致", "密码不能包含特殊字符"};
    private String[][] errTips = {
            accountErrors,
            passwordErros,
            repeatErrors
    };

    /**
     * All three fields take 6 to 12 characters; maxLens also caps typing through the length
     * filter.
     */
    private int[] maxLens = {12, 12, 12};
    private int[] minLens = {6, 6, 6};

    private int accountIdx = 0;
    private int passwordIdx = 1;
    private int repeatIdx = 2;

    /**
     * Stores the account in the arguments under the Account key.
     */
    public static RaldenorRegistAccountFragment newInstance(String account) {
        RaldenorRegistAccountFragment fragment = new RaldenorRegistAccountFragment();
        Bundle b = new Bundle();
        b.putString(Account, account);
        fragment.setArguments(b);
        return fragment;
    }

    public RaldenorRegistAccountFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ContextThemeWrapper context =  new ContextThemeWrapper(getActivity(), R.style.CustomDialog);
        inflater = inflater.cloneInContext(context);
        view = inflater.inflate(R.layout.fragment_registaccount1, container, false);

        Button registBtn = view.findViewById(R.id.regacc_regist_btn);
        registBtn.setOnClickListener(this);

        Button registBtn2 = view.findViewById(R.id.regacc_regist_btn2);
        registBtn2.setOnClickListener(this);

        View loginTxt = view.findViewById(R.id.regacc_backLogin_txt);
        loginTxt.setOnClickListener(this);

        if (getArguments() != null) {
            getArguments().getString(Account);
        }
        // Filters and listeners are attached before any refill from contents, so a refilled value
        // passes through the filters and is then checked.
        int len = iptIds.length;
        for (int j = 0; j < len; j++) {
            EditText ipt = view.findViewById(iptIds[j]);

            setEditTextInputSpeChat(ipt, maxLens[j]);

            ipt.setOnFocusChangeListener(this);
            ipt.addTextChangedListener(this);

            // contents outlives the view, so on a rebuild any field that already had text is
            // refilled, and disabled if valid.
            if(contents[j].length() > 0){
                ipt.setText(contents[j]);
                //前三个校验通过后不可编辑
                if(j < 3 && checkInputText(j)){
                    ipt.setEnabled(false);
                }
            }
        }


        backLoginTxt = view.findViewById(R.id.regacc_backLogin_txt);
        backLoginTxt.setOnClickListener(this);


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
        // The filters run in array order, and the length filter truncates what is left to maxLen
        // characters.
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLen);
        editText.setFilters(new InputFilter[]{inputFilter, blankFilter, lengthFilter});
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText ipt = (EditText) v;
        // Works as a hint toggle: gaining focus moves the hint into the tag, and losing focus
        // restores it from the tag and validates the field. Losing focus relies on an earlier gain
        // of focus having set the tag.
        if(!hasFocus){
            ipt.setHint(ipt.getTag().toString());

            int eId = ipt.getId();
            int index = getIndexOf(iptIds, eId);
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
     * Returns the first invalid index in order, or -1 when all three pass; fields after the first
     * failure are not rechecked.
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

    /**
     * Maps a verification error code string to a toast text. Any code outside the five listed
     * leaves msg empty, and an empty string is then passed to ToastUtil.show.
     */
    private void showFailMessage(String errorcode){
        String msg = "";
        switch (errorcode){
            case "-1":
                msg = "未成年";
                break;
            case "-3":
                msg = "姓名和身份证号不一致!";
                break;
            case "-4":
                msg = "非法身份证号（长度、校验位等不正确）!";
                break;
            case "-5":
                msg = "非法姓名（长度、格式等不正确）!";
                break;
            case "-7":
                msg = "未查询到身份信息!";
                break;
        }
        ToastUtil.show(msg);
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
        // One watcher serves all fields, so the changed field comes from the focused view. With no
        // focus, the change is not stored.
        if(actv.getCurrentFocus() == null){
            return;
        }

        int eId = actv.getCurrentFocus().getId();
        int index = getIndexOf(iptIds, eId);
        if(index == -1){
            return;
        }

        String data = s.toString().trim();
        contents[index] = data;
        checkInputText(index);
    }

    private boolean checkInputText(int index){
        return  checkInputText(index, false);
    }
    /**
     * Checks run in order: empty, length, digit plus ASCII letter, repeat equals password, special
     * characters. For the account, "abc123" passes, while "abcdef" has no digit and gets
     * accountErrors[1]. For the repeat field, "abc123" against a password of "abc124" fails the
     * equality step with repeatErrors[1].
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
        Pattern pChar = Pattern.compile("[a-zA-Z]");
        // All three indexes are listed, so every field needs both a digit and a letter.
        if(index == accountIdx || index == passwordIdx || index == repeatIdx){

            Boolean hasNum = pNum.matcher(content).find();
            Boolean hasChar= pChar.matcher(content).find();
            MyLogger.i("regist:", "" + hasNum + hasChar);
            if(  !hasNum || !hasChar){
                showErrorTip(tip, errTips[index][1], View.VISIBLE);
                return false;
            }
        }

        if(index == repeatIdx){

            // Compares against the password field's current text. Editing the password later does
            // not recheck this field until it changes again, loses focus, or a register click runs
            // checkContentEmpty.
            EditText pwIpt = view.findViewById(iptIds[passwordIdx]);
            Boolean isSame = pwIpt.getText().toString().equals(
                    ipt.getText().toString()
            );
            if(!isSame){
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

        // INVISIBLE keeps the tip's space in the layout while hiding its text.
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

        int viewId = v.getId();

        if(viewId == R.id.regacc_regist_btn){
            // Every field must pass. The values sent are the trimmed texts in contents, not the
            // raw field text.
            int invaildIdx = checkContentEmpty();
            if(invaildIdx >= 0){
                return;
            }

            Bundle b = new Bundle();
            b.putString("username", contents[accountIdx]);
            b.putString("password", contents[passwordIdx]);
            RaldenorPublishManager.regist(b);
        }else if(viewId == R.id.regacc_regist_btn2){
            // Quick registration runs without any field check.
            RaldenorPublishManager.registFast();
        }else if(viewId == R.id.regacc_backLogin_txt){
            // Returns to the login screen through the fragment switcher rather than through
            // RaldenorSDK.
            FragmentManager.getIns().switchFragment(FragmentClassName.LOGIN);

        }

    }

}
