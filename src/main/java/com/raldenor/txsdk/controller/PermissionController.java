/*
 * Runs step 2 of the start-up flow. doing sets state 1 and either switches to the permission
 * fragment or, when the permission is already held, ends at once. applyAllPermissionAndDo
 * registers a result callback under code 0 and then requests the permission. Ending sets state 2
 * and posts MSG_STEP_OVER to the SDK.
 */
package com.raldenor.txsdk.controller;

import android.Manifest;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.frags.FragmentClassName;
import com.raldenor.txsdk.frags.FragmentManager;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.werb.permissionschecker.PermissionChecker;

/**
 * Step 2: asks for the storage permission when it is lacking. State 0 idle, 1 asking, 2 done.
 */
public class PermissionController implements IStepHandler {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int _state = 0;

    public int getState() {
        return _state;
    }

    public void setState(int state) {
        _state = state;
    }

    public void doing() {
        setState(1);
        if (new PermissionChecker(RaldenorSDK.ins().getActivity()).isLackPermissions(PERMISSIONS)) {
            MyLogger.i("switch fragment : permission");
            FragmentManager.getIns().switchFragment(FragmentClassName.PERMISSION);
        } else {
            // Nothing is shown when the permission is already held; the step ends in the same
            // call.
            stepOver();
        }
    }

    //用户确认后申请权限,结果返回后(无论是否授权)完成步骤
    public void applyAllPermissionAndDo() {
        // The callback is registered before the request is made, so a quick result cannot arrive
        // while no listener is registered.
        RaldenorSDK.ins().pub.registPermissionResult(0, new RaldeNorCallBackListener<Boolean>() {
            @Override
            public void onCallback(Boolean granted) {
                MyLogger.i("permission granted:" + granted);
                stepOver();
            }
        });
        new PermissionChecker(RaldenorSDK.ins().getActivity()).requestPermissionsRuntime(PERMISSIONS);
    }

    private void stepOver() {
        setState(2);
        MyLogger.i("-----------------完成权限检查----------------");
        RaldenorSDK.ins().sendEmptyMessage2SDK(RaldenorSDK.MSG_STEP_OVER);
    }
}
