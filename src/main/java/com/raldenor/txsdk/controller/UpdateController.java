/*
 * Runs step 3. doing sets state 1 and sends a GET for the version file. A failed request or an
 * unreadable file shows a retry dialog: its first callback calls doing again and its second exits
 * the SDK. A newer version shows an update dialog that opens the download page and then shows
 * itself again, so the step stays at state 1. An equal or older version ends the step with state 2
 * and MSG_STEP_OVER.
 */
package com.raldenor.txsdk.controller;

import android.app.Activity;

import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.net.NetRequestListener;
import com.raldenor.txsdk.net.RequestHelper;
import com.raldenor.txsdk.utils.MyLogger;

import org.json.JSONObject;

/**
 * Step 3: reads the version file at AUTO_UPDATE_URL ({"version":"<date>","url":"<page>"}); a version
 * newer than GAME_VERSION_DATE keeps the user at the update prompt. State 0 idle, 1 checking, 2 done.
 */
public class UpdateController implements IStepHandler {
    private int _state = 0;

    public int getState() {
        return _state;
    }

    public void setState(int state) {
        _state = state;
    }

    public void doing() {
        setState(1);
        String url = InitConfig.getSetting("AUTO_UPDATE_URL");
        MyLogger.i("check version:" + url);
        RequestHelper.sendPhpGet(url, new NetRequestListener() {
            @Override
            public void OnCallBack(int code, String reson) {
                // A nonzero code means the request failed, so reson holds the error, not JSON.
                if (code != 0) {
                    MyLogger.e("get version file failed: " + code + " " + reson);
                    showRetry(R.string.apk_update_net_err_1, R.string.apk_update_net_err_0);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(reson);
                    String version = json.getString("version");
                    // Both values are compared as long numbers: a file version of 105 against a
                    // setting of 104 asks for an update, while 104 or lower ends the step.
                    if (Long.parseLong(version) > Long.parseLong(InitConfig.getSetting("GAME_VERSION_DATE"))) {
                        MyLogger.i("new version:" + version);
                        askUpdate(json.getString("url"));
                    } else {
                        MyLogger.i(getString(R.string.apk_update_context_1));
                        stepOver();
                    }
                } catch (Exception e) {
                    MyLogger.e("version file error: " + e);
                    showRetry(R.string.apk_update_err_tips_0, R.string.apk_update_err_tips_1);
                }
            }
        });
    }

    //有新版本:前往下载页,提示框保留直到退出
    private void askUpdate(final String url) {
        // The four strings follow the same shape as showRetry's dialog.
        String[] msgs = {getString(R.string.apk_update_err_tips_0), getString(R.string.apk_update_context_0),
                getString(R.string.apk_update_err_tips_3), getString(R.string.apk_update_err_tips_4)};
        RaldenorSDK.ins().showAlert(msgs, new RaldeNorCallBackListener() {
            @Override
            public void onCallback(Object data) {
                RaldenorSDK.ins().gameController.txLinkToBrowserURL(url);
                // Showing the dialog again leaves the state at 1, and StepController leaves a
                // running handler alone, so the flow waits here until the exit callback runs.
                askUpdate(url);
            }
        }, new RaldeNorCallBackListener() {
            @Override
            public void onCallback(Object data) {
                RaldenorSDK.ins().exit();
            }
        });
    }

    private void showRetry(int titleId, int msgId) {
        String[] msgs = {getString(titleId), getString(msgId),
                getString(R.string.apk_update_net_err_2), getString(R.string.apk_update_net_err_3)};
        RaldenorSDK.ins().showAlert(msgs, new RaldeNorCallBackListener() {
            @Override
            public void onCallback(Object data) {
                // Retry reruns the whole check: state goes back to 1 and a fresh request is sent.
                doing();
            }
        }, new RaldeNorCallBackListener() {
            @Override
            public void onCallback(Object data) {
                RaldenorSDK.ins().exit();
            }
        });
    }

    private String getString(int id) {
        // Strings come from the SDK's current activity, so this needs one to be set.
        Activity activity = RaldenorSDK.ins().getActivity();
        return activity.getString(id);
    }

    private void stepOver() {
        setState(2);
        MyLogger.i("-----------------完成版本检查----------------");
        RaldenorSDK.ins().sendEmptyMessage2SDK(RaldenorSDK.MSG_STEP_OVER);
    }
}
