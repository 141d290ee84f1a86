/*
 * Shows the account and password produced by registration and logs in with them, optionally after
 * saving a screenshot. Both credentials arrive as one argument string joined by |, are split into
 * contents, shown in the two inputs, and read again by doLogin. Saving the screenshot first needs
 * write permission to external storage. When it is missing, the save waits for a permission
 * callback.
 */
package com.raldenor.txsdk.frags;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.publish.RaldenorPublishManager;
import com.raldenor.txsdk.utils.FileUtils;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.ScreenCaptureUtil;
import com.raldenor.txsdk.werb.permissionschecker.PermissionChecker;

import java.io.File;

public class RaldenorRegistResultFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument key whose value must hold the account and password joined by |.
     */
    public static final String Account = "account";
    private View view;

    private int[] iptIds = new int[]{
            R.id.regres_name_ipt,
            R.id.regres_pw_ipt,
    };
    //传来的帐号密码放在这两个位置中，在onCreateView方法中赋值。
    private String[] contents = new String[]{
            "",
            "",
    };

    public static RaldenorRegistResultFragment newInstance(String account) {
        RaldenorRegistResultFragment fragment = new RaldenorRegistResultFragment();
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
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.CustomDialog));
        int layoutId = R.layout.fragment_registresult1;
        view = localInflater.inflate(layoutId,container,false);
        View saveScreenBtn = view.findViewById(R.id.regres_save_screen);
        saveScreenBtn.setOnClickListener(this);

        Button enterBtn = view.findViewById(R.id.regres_enter_btn);
        enterBtn.setOnClickListener(this);

        if(getArguments() != null){
            // Splits on a literal pipe, escaped because split takes a regex; user01|pass01 yields
            // the two values, a value without | leaves one element so account[1] throws, and a
            // null value throws on split.
            String[] account = getArguments().getString(Account).split("\\|");
            contents[0] = account[0];
            contents[1] = account[1];
        }
        int iptSum = iptIds.length;
        EditText ipt;
        String content;
        for (int i = 0; i < iptSum; ++i){
            int iptId = iptIds[i];
            ipt = view.findViewById(iptId);
            content = contents[i];
            // Empty slots leave the input as the layout defines it.
            if(content.length() > 0){
                ipt.setText(content);
            }
        }
        return view;
    }

    /**
     * 登陆方法
     */
    private void doLogin() {
        // Logs in with the stored values, not the inputs' current text, so edits made in the
        // fields are not used.
        Bundle bundle = new Bundle();
        bundle.putString("username", contents[0]);
        bundle.putString("password", contents[1]);
        RaldenorPublishManager.login(bundle);
    }
    /**
     * 保存图片方法
     */
    private void doSaveScreen(){
        Activity activity = RaldenorSDK.ins().getActivity();
        // Whole seconds since the epoch name the file, so two saves within the same second target
        // the same path.
        String timeStr = "" + System.currentTimeMillis()/1000;
        // The file is created in a fixed folder on external storage before the screenshot is
        // written to it, and login follows without checking either step.
        String path = new File(Environment.getExternalStorageDirectory(), "tianxipublish/"+timeStr+".png").getPath();
        FileUtils.createFile(path);
        ScreenCaptureUtil.takeScreenshot(activity,path);
        doLogin();
    }
    /**
     * 事件监听
     */
    @Override
    public void onClick(View v) {
        // Hides the keyboard on any click, before the button is identified.
        RaldenorSDK.ins().hideSoftKeyboard();
        int btnId = v.getId();
        if(btnId == R.id.regres_save_screen) {
            Activity activity = RaldenorSDK.ins().getActivity();
            PermissionChecker mPermissionChecker = new PermissionChecker(activity);
            String permissions[] = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            // When the permission is missing, it is requested and a callback for request code 0 is
            // registered to save later; nothing is saved during this click.
            if (mPermissionChecker.isLackPermissions(permissions)) {
                MyLogger.e("没有权限");
                mPermissionChecker.requestPermissionsRuntime(permissions);

                int requestCode = 0;
                RaldenorSDK.ins().pub.registPermissionResult(requestCode, new RaldeNorCallBackListener() {
                    @Override
                    public void onCallback(Object o) {
                        doSaveScreen();
                    }
                });
            } else {
                MyLogger.e("已有权限");
                doSaveScreen();
            }
        } else if (btnId == R.id.regres_enter_btn) {
            // Logs in without taking a screenshot.
            doLogin();
        }
    }


}
