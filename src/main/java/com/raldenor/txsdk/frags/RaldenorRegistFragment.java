/*
 * Collects account, password, repeated password, real name and ID number for registration. Each
 * field is validated as the user types and again when it loses focus, and the values are then
 * handed to RaldenorPublishManager.regist. The arrays iptIds, tipIds, contents, errTips, maxLens
 * and minLens are all indexed by the same field position, 0 to 4. afterTextChanged and
 * onFocusChange map a view id back to that position with getIndexOf and call checkInputText, which
 * writes the matching tip. The register click revalidates every field in order and requires the
 * agreement checkbox before sending.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.raldenor.txsdk.publish.RaldenorPublishManager;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaldenorRegistFragment extends Fragment implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener{

    /**
     * Argument key read in onCreateView, where only whether its value is null matters, to show or
     * hide the real-name notice.
     */
    public static final String Account = "account";
    public static final String CardID = "cardid";
    public static final String PassWord = "password";
    public static final String RealName = "realname";


    private View view;

    private Button registBtn;
    private TextView backLoginTxt;
    private CheckBox agreeCb;
    private TextView xieyi1Txt,xieyi2Txt;


    /**
     * Input view ids in field order; position i here must match tipIds[i], contents[i],
     * errTips[i], maxLens[i] and minLens[i], so reordering one array breaks the lookups in the
     * others.
     */
    private int[] iptIds = new int[]{
        R.id.reg_name_ipt,
        R.id.reg_pw_ipt,
        R.id.reg_repeat_ipt,
        R.id.reg_realName_ipt,
        R.id.reg_realNum_ipt,
    };
    private int[] tipIds = new int[]{
            R.id.reg_accountTip_txt,
            R.id.reg_pwTip_txt,
            R.id.reg_repeatTip_txt,
            R.id.reg_realNameTip_txt,
            R.id.reg_realNumTip_txt,
    };
    /**
     * Latest trimmed text of each field, written by afterTextChanged and read by doRegist and
     * doRealName; it lives on the fragment, so onCreateView can put non-empty values back into a
     * recreated view.
     */
    private String[] contents = new String[]{
            "",
            "",
            "",
            "",
            "",
    };

    /**
     * checkInputText uses three messages from each errTips row: index 0 for empty input, index 1
     * for a length, composition or mismatch failure, and index 2 for a disallowed character.
     */
    private String[] accountErrors = new String[]{"帐号不能为空","需要6-12个字,且包含数字和英文","帐号不能包含特殊字符"};
    private String[] passwordErros = new String[]{"密码不能为空","需要6-12个字,且包含数字和英文","密码不能包含特殊字符"};
    private String[] repeatErrors = new String[]{"需要重复输入密码","两次输入的密码不一致","密码不能包含特殊字符"};
    private String[] realNameErrors = new String[]{"真实姓名不能为空","输入姓名应为2-6个汉字","只能输入中文字"};
    private String[] realNumErrors = new String[]{"身份证号码不能为空","身份证号码应为15位或18位","身份证中不能包含特殊字符"};
    private String[][] errTips = new String[][]{accountErrors,passwordErros,repeatErrors,realNameErrors,realNumErrors};
    /**
     * maxLens also sets each input's LengthFilter cap; the ID field must further be exactly 15 or
     * 18 long, so 16 or 17 characters pass these bounds but still fail in checkInputText.
     */
    private int[] maxLens = new int[]{12,12,12,6,18};
    private int[] minLens = new int[]{6,6,6,2,15,};
    /**
     * Named positions into the parallel arrays, which must agree with the order of iptIds.
     */
    private int accountIdx = 0;
    private int passwordIdx = 1;
    private int repeatIdx = 2;
    private int realNameIdx = 3;
    private int realNumIdx = 4;


    /**
     * A null account still gets a bundle entry, and onCreateView then hides the real-name notice.
     */
    public static RaldenorRegistFragment newInstance(String account) {
        RaldenorRegistFragment fragment = new RaldenorRegistFragment();
        Bundle args = new Bundle();
        args.putString(Account, account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a copy of the inflater themed with the CustomDialog style, so layout
        // attributes resolve against that theme rather than the host activity's.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.CustomDialog));
        view = localInflater.inflate(R.layout.fragment_regist,container,false);

        Button regBtn = view.findViewById(R.id.reg_regist_btn);
        regBtn.setOnClickListener(this);

        TextView xieyi1 = view.findViewById(R.id.reg_xieyi1_txt);
        xieyi1.setOnClickListener(this);
        TextView xieyi2 = view.findViewById(R.id.reg_xieyi2_txt);
        xieyi2.setOnClickListener(this);
        TextView backBtn = view.findViewById(R.id.reg_backLogin_txt);
        backBtn.setOnClickListener(this);

        // Without any arguments the notice keeps the visibility given in the layout.
        if(getArguments() != null){
            String account = getArguments().getString(Account);
            TextView tip = view.findViewById(R.id.reg_needRealName_txt);
            int needVisable = account==null?View.INVISIBLE:View.VISIBLE;
            tip.setVisibility(needVisable);
        }

        int iptSum = iptIds.length;
        for (int i = 0; i < iptSum; ++i){
            int iptId = iptIds[i];
            EditText ipt = view.findViewById(iptId);
            // Uses the field's maximum length so typing can never exceed the bound that
            // checkInputText enforces.
            setEditTextInputSpeChat(ipt, maxLens[i]);//特殊字符输入限制
            ipt.setOnFocusChangeListener(this);
            ipt.addTextChangedListener(this);
            String content = contents[i];
            // Restores text saved from an earlier view; an account, password or repeat field that
            // still validates is disabled, while the real-name and ID fields stay editable.
            if(content.length() > 0){
                ipt.setText(content);
                if(i < 3 && checkInputText(i)){
                    ipt.setEnabled(false);
                }
            }
        }

        // Keeps references in fields, since onClick later reads agreeCb; the checkbox's own click
        // reports its state.
        registBtn = view.findViewById(R.id.reg_regist_btn);
        registBtn.setOnClickListener(this);
        backLoginTxt = view.findViewById(R.id.reg_backLogin_txt);
        backLoginTxt.setOnClickListener(this);
        xieyi1Txt = view.findViewById(R.id.reg_xieyi1_txt);
        xieyi1Txt.setOnClickListener(this);
        xieyi2Txt = view.findViewById(R.id.reg_xieyi2_txt);
        xieyi2Txt.setOnClickListener(this);
        agreeCb = view.findViewById(R.id.reg_Agree_cb);
        agreeCb.setOnClickListener(this);

        return view;
    }


    /**
     * 输入框的任何特殊字符的限制
     * @param editText
     * @param length 输入文字的最大长度
     */
    public static void setEditTextInputSpeChat(EditText editText,int length){
        // Returning an empty string drops the whole inserted chunk and null keeps it, so pasting
        // ab!c inserts nothing, because one matching character rejects all of it.
        InputFilter filter=new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
                // 过滤特殊字符
                String speChat="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern= Pattern.compile(speChat);
                Matcher matcher=pattern.matcher(source.toString());
                if(matcher.find()){ return "";}
                else{  return null;}
            }
        };
        // Drops an insertion only when it is exactly one space; spaces inside a longer pasted
        // chunk are kept.
        InputFilter blankFilter=new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
                // 过滤空格
                if(source.toString().equals(" "))
                    return "";
                else
                    return null;
            }
        };
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(length);
        // setFilters replaces any filters set in the layout; they run as character check,
        // single-space check, then length cap.
        editText.setFilters(new InputFilter[]{filter,blankFilter,lengthFilter});
    }

    /**
     * 焦点变化
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v,boolean hasFocus) {
        // The cast relies on this listener being registered only on the five EditText inputs in
        // onCreateView.
        EditText et = (EditText)v;
        if(!hasFocus){
            // Puts back the hint that was moved into the tag on focus gain, then validates the
            // field that was left.
            et.setHint(et.getTag().toString());
            int currentIdx = this.getIndexOf(iptIds,et.getId());
            if(currentIdx == -1){//防止内置未预设的EditText
                return;
            }
            this.checkInputText(currentIdx);
        }
        else {
            // Moves the hint into the tag while editing; getHint must not be null here, so each
            // input needs a hint in its layout.
            et.setTag(et.getHint().toString());
            et.setHint(null);
        }
    }

    /**
     * 实名验证的处理
     */
    private void doRealName(){
        // Reads the saved name and ID number, then a background thread posts a Message whose
        // bundle key value is read by realNameHandler.
        String name = this.contents[realNameIdx];
        String num = this.contents[realNumIdx];
        String[] reqArgs = new String[]{name,num};
        MyLogger.i("regist","check realname reqArgs: "+reqArgs[0]+"|"+reqArgs[1]);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The posted result is always "0", which realNameHandler treats as success.
                String result = "0";
                MyLogger.i("regist","check realname result: "+result);
                Message msg = new Message();
                Bundle b = new Bundle();// 存放数据
                b.putString("value", result);
                msg.setData(b);
                realNameHandler.sendMessage(msg); // 向Handler发送消息,更新UI
            }
        };
        new Thread(runnable).start();
    }
    private void doRegist(String realname){
        // Sends contents positions 0, 1, 3 and 4; the repeated password at position 2 is only
        // validated, never sent, and is_verify is always 0.
        Bundle bundle = new Bundle();
        bundle.putString("username",contents[0]);
        bundle.putString("password",contents[1]);

        bundle.putString("cname",contents[3]);
        bundle.putString("cid",contents[4]);
        bundle.putInt("is_verify", 0);

        MyLogger.i("regist test ----> request");
        RaldenorPublishManager.regist(bundle);
    }
    /**
     * 返回 -1 表示全部通过验证，返回其他数值则为第一个未通过验证的下标。
     * @return
     */
    private int checkContentEmpty(){
        // Stops at the first failing field, so tips of later fields keep their previous state; an
        // empty password returns 1 and leaves the ID tip as it was.
        int eptIdx = -1;
        for (int i = 0; i < iptIds.length; ++i){
            Boolean isValid = this.checkInputText(i);
            if(!isValid) {
                eptIdx = i;
                if (eptIdx >= 0) {
                    break;
                }
            }
        }
        return eptIdx;
    }

    /**
     * Built by a field initializer with the no-argument Handler constructor, so it binds to the
     * looper of the thread that constructs the fragment, and handleMessage runs there.
     */
    Handler realNameHandler = new Handler(){
    //这里可以进行回调的操作
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("value");
            String realnameSta = "0";
            // Both "0" and "-1" continue registration, with "0" mapped to status "1" and "-1" to
            // "0"; any other code shows a failure toast.
            if(result.equals("0") || result.equals("-1"))
            {
                //成功、实名未成年  都为成功
                realnameSta = result.equals("0")?"1":"0";
                doRegist(realnameSta);//回调后继续注册的操作
            }
            else
            {
                showFailMessage(result);
            }
        }
    };
    private void showFailMessage(String errorcode){
        String content = "";
        // Codes not listed leave content empty, so an empty toast is shown.
        switch (errorcode){
            case"-1":content="未成年";break;
            case"-3":content="姓名和身份证号不一致!";break;
            case"-4":content="非法身份证号（长度、校验位等不正确）!";break;
            case"-5":content="非法姓名（长度、格式等不正确）!";break;
            case"-7":content="未查询到身份信息!";break;
        }
        ToastUtil.show(content);
    }
    /**
     * 输入框变化的监听
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable text) {
        // One watcher serves all five inputs and the Editable doesn't say which one changed, so
        // the focused view identifies the field; no focus, or focus on some other view, ignores
        // the change.
        View editText = this.getActivity().getCurrentFocus();//没有焦点时会出现空异常
        if(editText == null){
            return;
        }
        int currentIdx = this.getIndexOf(iptIds,editText.getId());
        if(currentIdx == -1)
            return;
        String content = text.toString().trim();
        // Stored trimmed, while checkInputText validates the untrimmed text read from the view.
        this.contents[currentIdx] = content;//只是为了实时存储最新数据的操作
        this.checkInputText(currentIdx);
    }


    /**
     *手动验证(内容为空则聚焦处理)
     * @return
     */
    private boolean checkInputText(int currentIdx){
        return this.checkInputText(currentIdx,false);
    }
    /**
     * Checks run in a fixed order, and the first failure writes its tip and returns false: empty,
     * length, digit plus letter for positions 0 to 2, match with the password for the repeat,
     * special characters, then Chinese-only for the real name. For example, abcdef as password
     * passes length but has no digit, so message 1 shows; only a full pass hides the tip.
     */
    private boolean checkInputText(int currentIdx,Boolean force2Focus){
        EditText et = (EditText)this.view.findViewById(iptIds[currentIdx]);
        TextView tip = (TextView)this.view.findViewById(tipIds[currentIdx]);
        String content = et.getText().toString();
        if(content.isEmpty()){
            showErrorTip(tip,errTips[currentIdx][0],View.VISIBLE);
            // Only the empty case moves focus, and the one-argument overload, the only caller,
            // passes false.
            if(force2Focus){
                et.requestFocus();
            }
            return false;
        }
        int length = content.length();
        if(length < minLens[currentIdx] || length > maxLens[currentIdx]
                || (currentIdx == realNumIdx && length != 15 && length != 18)){
            showErrorTip(tip,errTips[currentIdx][1],View.VISIBLE);
            return false;
        }
        //判断是否包含数字
        Pattern p1 = Pattern.compile("[0-9]");
        //判断是否包含字母
        Pattern p2 = Pattern.compile("[a-zA-Z]");
        if(currentIdx == accountIdx || currentIdx == passwordIdx || currentIdx == repeatIdx){
            Matcher m1 = p1.matcher(content);
            Boolean containNum = m1.find();//字符串是否包含数字

            Matcher m2 = p2.matcher(content);
            Boolean containLetter = m2.find();//字符串是否包含字母
            MyLogger.i("regist:",""+containNum+containLetter);
            if(!containNum || !containLetter) {
                showErrorTip(tip,errTips[currentIdx][1],View.VISIBLE);
                return false;
            }
        }

        //密码匹配处理
        if(currentIdx == repeatIdx) {
            // Compares against the password view's current text; changing the password later does
            // not recheck the repeat field until it is validated again.
            EditText pwd = (EditText)this.view.findViewById(R.id.reg_pw_ipt);
            Boolean isMatch = pwd.getText().toString().equals(et.getText().toString());
            if(!isMatch) {
                showErrorTip(tip,errTips[currentIdx][1],View.VISIBLE);
                return false;
            }
        }

        //特殊字符匹配
        String speChat="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p3 = Pattern.compile(speChat);
        Matcher m3 = p3.matcher(content);
        Boolean containSpeChat = m3.find();//字符串是否包含特殊字符串
        if(containSpeChat){
            showErrorTip(tip,errTips[currentIdx][2],View.VISIBLE);
            return false;
        }

        if(currentIdx == realNameIdx){//只能为中文
            // Any character outside the basic CJK unified ideograph range fails, including digits
            // and letters that earlier checks allowed.
            String reg = "[^\\u4e00-\\u9fa5]";
            Boolean containNoChinese = Pattern.compile(reg).matcher(content).find();
            if(containNoChinese) {
                showErrorTip(tip,errTips[currentIdx][2],View.VISIBLE);
                return false;
            }
        }
        tip.setVisibility(View.INVISIBLE);
        return true;
    }
    private void showErrorTip(TextView tip,String content,int state){
        tip.setVisibility(state);
        tip.setText(content);
    }
    /**
     * Linear search that returns the first position of target, or -1 when it is absent.
     */
    private int getIndexOf(int[] ary,int target){
        for (int i = 0; i < ary.length; ++i){
            if(ary[i] == target)
                return i;
        }
        return - 1;
    }
    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        if(btnId == R.id.reg_regist_btn){
            // The real-name notice is hidden on every register tap, before any validation.
            TextView tip = (TextView)this.view.findViewById(R.id.reg_needRealName_txt);
            tip.setVisibility(View.INVISIBLE);
            int eptIdx = checkContentEmpty();//全部通过验证时为-1,否则为第一个未通过验证的下标
            if(eptIdx >= 0){
                return;
            }
            Boolean agreeState = this.agreeCb.isChecked();
            MyLogger.i("regist test","---> empty:"+ false+" agreeState:"+agreeState);
            // Validation runs before the agreement check, so invalid fields show their tips even
            // when the box is unchecked.
            if(!agreeState){
                ToastUtil.show("请勾选用户协议");
                return;
            }
            // This path sends registration directly; doRealName and realNameHandler are not
            // involved.
            doRegist("0");
        } else if(btnId == R.id.reg_backLogin_txt) {
            // Navigation goes through the shared FragmentManager instance; the two agreement pages
            // are chosen by the strings "1" and "2".
            FragmentManager.getIns().switchFragment(FragmentClassName.LOGIN);
        } else if(btnId == R.id.reg_xieyi1_txt) {
            FragmentManager.getIns().switchFragment(FragmentClassName.XIEYI,"1");
        } else if(btnId == R.id.reg_xieyi2_txt) {
            FragmentManager.getIns().switchFragment(FragmentClassName.XIEYI,"2");
        }
        else if(btnId == R.id.reg_Agree_cb) {
            // Reports the checkbox state on each tap, while the register branch reads agreeCb
            // itself.
            RaldenorPublishManager.setAgreeState(this.agreeCb.isChecked());
        }
    }
}
