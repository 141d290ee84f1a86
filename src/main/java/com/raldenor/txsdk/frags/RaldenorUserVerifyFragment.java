/*
 * Collects a real name and an ID card number, checks each field as the user types and when it
 * loses focus, and on submit sends both to RaldenorPublishManager.userVerify in a Bundle under
 * realName and idCard. The arrays iptIds, tipIds, errTips, minLens and maxLens are parallel and
 * share one field index (0 for the name, 1 for the ID), and checkInputText(idx) runs every check,
 * writing the matching message into that field's tip view. Input filters drop punctuation and lone
 * spaces as they are typed, and validation checks the same punctuation pattern again. contents
 * keeps each field's last trimmed text so a rebuilt view can refill it. The enforce argument hides
 * the cancel button.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.content.Context;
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

public class RaldenorUserVerifyFragment extends Fragment implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    private View view;
    private Button commitBtn;
    private Button getCodeBtn;


    /**
     * The field order here must match tipIds, errTips, minLens and maxLens; getIndexOf maps a view
     * id back to this index.
     */
    private int[] iptIds = {
            R.id.verify_name_ipt, R.id.verify_cid_ipt
    };

    private int[] tipIds = {
            R.id.verify_nameTip_txt, R.id.verify_cid_txt
    };

    private String[] nameErrors = {"姓名不能为空", "请输入真实姓名",
            "姓名不能包含特殊字符"};
    private String[] cidErros = {
      "身份证号码不能为空", "请填入15位或18位身份证号码", "身份证中不能包含特殊字符"
    };

    /**
     * Row idx holds three messages for field idx: [0] for empty input, [1] for a bad length, [2]
     * for a forbidden character.
     */
    private String[][] errTips = {
        nameErrors,cidErros
    };

    /**
     * Indexed like iptIds; afterTextChanged stores the focused field's trimmed text here, and
     * onCreateView refills fields from it.
     */
    private String[] contents = {
            "", "", "", "", ""
    };

    /**
     * Name must be 1–10 characters and the ID number 15 or 18 (within 10–20). maxLens also feeds
     * the LengthFilter, so typing stops at that length.
     */
    private int[] maxLens = {10,20};
    private int[] minLens = {1,10};
    private int nameIdx = 0;
    private int cidIdx = 1;

    private Boolean enforce = false;


    /**
     * val is stored under the key enforce, and only the exact string YES later turns enforce on.
     */
    public static RaldenorUserVerifyFragment newInstance(String val) {
        RaldenorUserVerifyFragment f = new RaldenorUserVerifyFragment();
        Bundle args = new Bundle();
        args.putString("enforce", val);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialog);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        view = localInflater.inflate(R.layout.fragment_userverify, container, false);
        ImageButton cancel = view.findViewById(R.id.verify_cancel_btn);
        cancel.setOnClickListener(this);

        Button commitBtn = view.findViewById(R.id.verify_commit_btn);
        commitBtn.setOnClickListener(this);

        if(getArguments() != null){
            // The comparison is case-sensitive, so yes or Yes leaves the cancel button visible.
            enforce = getArguments().getString("enforce").equals("YES");
            if(enforce){
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                cancel.setVisibility(View.INVISIBLE);
            }
        }


        int iptLen = iptIds.length;
        for(int i = 0; i<iptLen;i++){
            EditText ipt = view.findViewById(iptIds[i]);
            // The listeners are attached before the setText below, so refilling a field also fires
            // afterTextChanged for it.
            setEditTextInputSpeChat(ipt, maxLens[i]);
            ipt.setOnFocusChangeListener(this);
            ipt.addTextChangedListener(this);
            // A field refilled from contents is disabled if it passes its check, so valid text
            // entered earlier cannot be edited after the view is rebuilt.
            if(contents[i].length() > 0){
                ipt.setText(contents[i]);
                if(i < 3 && checkInputText(i)){
                    ipt.setEnabled(false);
                }
            }

        }


        return view;
    }


    /**
     * Filters apply in array order to each edit: punctuation first, then the single space, then
     * the length limit. Returning an empty string drops the inserted text, and returning null
     * accepts it unchanged.
     */
    public static void setEditTextInputSpeChat(EditText editText, int maxLen) {
        // 禁止输入特殊字符
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // The whole inserted chunk is rejected if any one character matches, so pasting
                // ab! inserts nothing rather than ab.
                if (matcher.find()) return "";
                else return null;
            }
        }, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is dropped; pasted text such as a b
                // passes this filter.
                if (source.toString().equals(" ")) { //禁止空格
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(maxLen) //字符长度限制
        });
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // On focus the hint is moved into the view's tag and cleared, and on blur it is restored
        // from that tag. The focus branch must therefore have run before the blur branch.
        EditText ipt = (EditText) v;
        if(!hasFocus){
            // 无焦点
            String iptHint = ipt.getTag().toString();
            ipt.setHint(iptHint);
            int iptId = ipt.getId();
            int idx = getIndexOf(iptIds, iptId);
            if (idx == -1){
                return;
            }

            // A field is validated when it loses focus, and its tip shows if the text fails.
            checkInputText(idx);
        }else {
            String iptHint = ipt.getHint().toString();
            ipt.setTag(iptHint);
            ipt.setHint(null);
        }
    }

    /**
     * Returns the index of the first field that fails checkInputText, or -1 when all pass.
     * Checking stops at the first failure, so only that field's tip is refreshed.
     */
    private int checkContentEmpty(){
        int len = iptIds.length;
        boolean pass;
        int ret = -1;
        for(int i = 0;i < len;i++){
            pass = checkInputText(i);
            if(!pass){
                ret = i;
                break;
            }
        }
        return ret;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this text watcher, which receives no view, so the focused view tells
        // which field changed; with nothing focused the change is ignored.
        if(getActivity().getCurrentFocus() == null){
            return;
        }

        int iptId = getActivity().getCurrentFocus().getId();
        int idx = getIndexOf(iptIds, iptId);
        if (idx == -1){
            return;
        }

        // contents keeps the trimmed text, but checkInputText below validates the untrimmed text
        // in the EditText.
        String txt = s.toString().trim();
        contents[idx] = txt;

        checkInputText(idx);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    private boolean checkInputText(int idx){
        return checkInputText(idx, false);
    }
    /**
     * Checks run in order: empty, then length, then forbidden characters. The first failure sets
     * the tip text and returns false, and a pass hides the tip. Example: a 16-character ID is
     * inside the 10–20 range but fails the 15-or-18 rule, so it shows message [1]. The submit flag
     * only adds requestFocus for an empty field.
     */
    private boolean checkInputText(int idx, Boolean submit){
        EditText ipt = view.findViewById(iptIds[idx]);
        TextView tip = view.findViewById(tipIds[idx]);
        String content = ipt.getText().toString();
        if(content.isEmpty()) {
            showErrorTip(tip, errTips[idx][0], View.VISIBLE);
            if (submit) {
                ipt.requestFocus();
                return false;
            }
            return false;
        }
        if(content.length() < minLens[idx] || content.length() > maxLens[idx]
                || (idx == cidIdx && content.length() != 15 && content.length() != 18)){
            showErrorTip(tip, errTips[idx][1], View.VISIBLE);
            return false;
        }
        String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(speChat);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()){
            showErrorTip(tip, errTips[idx][2], View.VISIBLE);
            return false;
        }

        tip.setVisibility(View.INVISIBLE);
        return true;
    }
    private void showErrorTip(TextView tip, String txt, int visibility){
        tip.setVisibility(visibility);
        tip.setText(txt);
    }
    /**
     * Linear search that returns -1 when target is not in arr.
     */
    private int getIndexOf(int[] arr, int target){
        int idx = -1;
        for(int i = 0;i < arr.length;i++){
            if(arr[i] == target){
                idx = i;
                break;
            }
        }
        return idx;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel returns to the user center through the SDK's pub object rather than through
        // FragmentManager.
        if(id == R.id.verify_cancel_btn){
            MyLogger.i("用户取消实名认证");
            RaldenorSDK.ins().pub.showUserCenter();
        }else if (id == R.id.verify_commit_btn){
            // Any failing field blocks the submit, and checkInputText has already shown that
            // field's tip.
            int idx = checkContentEmpty();
            if(idx >= 0){
                return;
            }

            TextView nameTxt = view.findViewById(R.id.verify_name_ipt);
            TextView cidTxt = view.findViewById(R.id.verify_cid_ipt);

            String name = nameTxt.getText().toString();
            String cid = cidTxt.getText().toString();

            Bundle bundle = new Bundle();
            bundle.putString("realName", name);
            bundle.putString("idCard", cid);
            // Nothing here changes the screen after the request is passed on.
            RaldenorPublishManager.userVerify(bundle);
        }
    }
}
