/*
 * Shows the account center dialog. It inflates the usercenter layout under the CustomDialog theme,
 * fills the account and bound-phone fields from RaldenorPublishManager.getCurrUser(), and routes
 * each button tap. Navigation goes through FragmentManager.getIns(): a tap either switches to the
 * verify, change-password or bind-phone screen by FragmentClassName constant, or clears the shown
 * fragment. Exit calls RaldenorPublishManager.logout(). The current user is fetched again on each
 * tap rather than kept in a field, so every check uses whichever account is logged in at that
 * moment.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldenorPublishAccount;
import com.raldenor.txsdk.publish.RaldenorPublishManager;
import com.raldenor.txsdk.utils.MyLogger;

public class RaldenorUserCenterFragment extends Fragment implements View.OnClickListener{
    private View view;
    public static RaldenorUserCenterFragment newInstance(String val) {
        return new RaldenorUserCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogger.i("agree fragment creted !");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        // Cloning the inflater with a ContextThemeWrapper applies the CustomDialog style to the
        // inflated views without changing the host activity's theme.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialog);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // framework adds the returned view itself.
        view = localInflater.inflate(R.layout.fragment_usercenter, container, false);
        Button verifyBtn = view.findViewById(R.id.usercenter_verify_btn);
        verifyBtn.setOnClickListener(this);
        Button changeBtn = view.findViewById(R.id.usercenter_change_btn);
        changeBtn.setOnClickListener(this);
        Button bindBtn = view.findViewById(R.id.usercenter_bind_btn);
        bindBtn.setOnClickListener(this);
        Button exitBtn = view.findViewById(R.id.usercenter_exit_btn);
        exitBtn.setOnClickListener(this);
        Button contactBtn = view.findViewById(R.id.usercenter_concat_btn);
        contactBtn.setOnClickListener(this);
        ImageButton cancelBtn = view.findViewById(R.id.usercenter_cancel_btn);
        cancelBtn.setOnClickListener(this);

        // With no logged-in user, the account and phone fields keep whatever text the layout gives
        // them.
        RaldenorPublishAccount user = RaldenorPublishManager.getCurrUser();
        if(user != null){
            MyLogger.i("当前登陆用户："+ user);
            TextView accountTxt = view.findViewById(R.id.usercenter_account_ipt);
            accountTxt.setText(user.username);

            TextView phoneTxt = view.findViewById(R.id.usercenter_bind_txt);
            phoneTxt.setText(user.phone);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Every button shares this one listener, so the view id picks the action, and an id not
        // listed below does nothing.
        int id = v.getId();
        if(id == R.id.usercenter_verify_btn){
            //实名认证
            RaldenorPublishAccount user = RaldenorPublishManager.getCurrUser();
            // The verification screen opens only while real_name is null or empty. A verified user
            // gets a tip instead, and with no user logged in the tap does nothing.
            if(user == null) return;
            if(user.real_name == null || user.real_name.isEmpty()){

                FragmentManager.getIns().switchFragment(FragmentClassName.USER_VERIFY);
            }else {
                RaldenorSDK.ins().showTipsLong("已实名");
            }


        }else if(id == R.id.usercenter_change_btn){
            //修改密码
            FragmentManager.getIns().switchFragment(FragmentClassName.CHANGE_PASSWORD);
        }else if(id == R.id.usercenter_bind_btn){
            //绑定手机
            RaldenorPublishAccount user = RaldenorPublishManager.getCurrUser();
            if(user == null) return;
            // This follows the verify branch: binding opens only while phone is null or empty, and
            // otherwise a tip says the phone is already bound.
            if(user.phone == null || user.phone.isEmpty()){

                FragmentManager.getIns().switchFragment(FragmentClassName.BIND_PHONE);
            }else {
                RaldenorSDK.ins().showTipsLong("已绑定");
            }


        }else if(id == R.id.usercenter_concat_btn){
            //联系客服
            MyLogger.i("跳转到客服，暂未实现");

        }else if(id == R.id.usercenter_exit_btn){
            //退出当前账号
            MyLogger.i("准备退出帐号");
            // Only logout is called here; this handler neither clears nor switches the fragment.
            RaldenorPublishManager.logout();

        }else if(id == R.id.usercenter_cancel_btn){
            // The close button dismisses the dialog by clearing the shown fragment instead of
            // switching to another screen.
            FragmentManager.getIns().clearFragment();
        }
    }
}
