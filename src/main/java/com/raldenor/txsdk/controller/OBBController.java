/*
 * Runs the expansion-file (OBB) step. checkMyObb() registers the main and patch OBB versions and
 * sizes from RaldenorConfig with ObbUtils and asks whether the files are already delivered. When
 * they are, or no main OBB is configured, the step ends through onDownloadComplete() and onOver().
 * Otherwise the user is asked to confirm the download, and tryDownloadObb() starts MyObbFileMgr's
 * download. The onDownload* methods pass progress to BaseController, retry on failure and end the
 * step on stop or completion, while isShowingAlertDialog, refuseTime and isIgnoreWifiDownloadTips
 * carry the prompt state between calls.
 */
package com.raldenor.txsdk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.obb.MyObbFileMgr;
import com.raldenor.txsdk.obb.ObbUtils;
import com.raldenor.txsdk.utils.CustomDialog;
import com.raldenor.txsdk.utils.DialogHelper;
import com.raldenor.txsdk.utils.MyLogger;

@Deprecated
public class OBBController implements IStepHandler
{
    /**
     * Step state read through IStepHandler: 0 before doing(), 1 while checking or downloading, 2
     * after onOver().
     */
    private int _state = 0;
    /**
     * Refusals allowed before the prompt exits the app: the first cancel goes 3 to 2 and the
     * second 2 to 1, and both retry; the third reaches 0 and calls reqExit().
     */
    private int refuseTime = 3;
    /**
     * Set while a prompt from showTipsDownloadObb or showChangeWifiTips is on screen and cleared
     * by either button, so re-entered checks do not open a second prompt.
     */
    private volatile boolean isShowingAlertDialog = false;
    /**
     * Set once the user confirms the download prompt; after that checkMyObb() goes straight to
     * tryDownloadObb() without asking again.
     */
    private boolean isIgnoreWifiDownloadTips = false;

    public int getState()
    {
        return _state;
    }

    public void setState(int state)
    {
        _state = state;
    }

    public void doing()
    {
        setState(1);
        checkMyObb();
    }

    public void onOver()
    {
        setState(2);
        MyLogger.i( "-----------------完成OBB检查----------------");
        MyLogger.i( "                               ");
        RaldenorSDK.ins().sendEmptyMessage2SDK(RaldenorSDK.MSG_STEP_OVER);
    }

    private ConnectivityManager mConnectivityManager;
    private WifiManager mWifiManager;

    public void checkMyObb()
    {
        MyLogger.i("开始检查obb" );
        ObbUtils.getSaveFilePath();

        //获取版本号和大小
        int mainObbVer = RaldenorConfig.mainObbVer;
        Long mainObbSize = RaldenorConfig.mainObbSize;
        String mainObbUrl = RaldenorConfig.mainObbUrl;

        int patchObbVer = RaldenorConfig.patchObbVer;

        Long patchObbSize = RaldenorConfig.patchObbSize;
        String patchObbUrl = RaldenorConfig.patchObbUrl;

        MyLogger.i(String.format("mainObbVer:%s, mainObbSize:%s", mainObbVer ,mainObbSize));
        MyLogger.i(String.format("patchObbVer:%s, patchObbSize:%s", patchObbVer ,patchObbSize));
        MyLogger.i(String.format("mainObbUrl:%s",mainObbUrl) );
        MyLogger.i(String.format("patchObbUrl:%s",patchObbUrl) );

        ObbUtils.initXAPKS(mainObbVer, mainObbSize, patchObbVer, patchObbSize);

        RaldenorSDK.ins().getActivity();
        boolean obbDelivered = ObbUtils.expansionFilesDelivered();
        // A main size of 0 or less means no main OBB is configured, so missing files do not block
        // the step; size 0, for example, goes straight to onDownloadComplete().
        if (obbDelivered == false && mainObbSize > 0)
        {
            if(isIgnoreWifiDownloadTips){
                tryDownloadObb();
            }else {
                //如果配置了主obb才进行提示
                showTipsDownloadObb();
            }
            return;
        }

        MyLogger.i("不需要重新下载obb....,继续登录");
        onDownloadComplete();
    }

    public void tryDownloadObb()
    {

        MyLogger.i("tryDownloadObb");
        // If either need-download flag is set, the shared download starts. Only when neither is
        // set does it fall back to a fresh check.
        if(RaldenorConfig.isMainObbNeedDownload){
            MyLogger.i("tryDownloadObb----main");
            MyObbFileMgr.myDownObbFile2();
            return;
        }
        if(RaldenorConfig.isPatchObbNeedDownload){
            MyLogger.i("tryDownloadObb----patch");
            MyObbFileMgr.myDownObbFile2();
            return;
        }
        checkMyObb();
    }

    public boolean isWifiEnabelAndAvailable()
    {
        Activity activity = RaldenorSDK.ins().getActivity();
        // Both system managers are fetched on the first call and cached in the fields above for
        // later calls.
        if (mConnectivityManager == null)
        {
            mConnectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (mWifiManager == null)
        {
            mWifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        if (mConnectivityManager == null)
        {
            // Without a ConnectivityManager the device is treated as having no usable Wi-Fi.
            return false;
        }
        // 是否为移动或其他非wifi类网络
        boolean isMobileNet = true;
        boolean available = false;
        NetworkInfo activeNetInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network, available stays false, so the result is false.
        if (activeNetInfo != null)
        {
            available = activeNetInfo.isConnected();
            switch (activeNetInfo.getType())
            {
                case ConnectivityManager.TYPE_MOBILE:
                    // Listed cellular subtypes count as mobile; a TYPE_MOBILE network with an
                    // unlisted subtype, e.g. NETWORK_TYPE_UNKNOWN, falls to the default and is
                    // treated as non-mobile.
                    switch (activeNetInfo.getSubtype())
                    {
                        case TelephonyManager.NETWORK_TYPE_GPRS: // 联通2g
                        case TelephonyManager.NETWORK_TYPE_CDMA: // 电信2g
                        case TelephonyManager.NETWORK_TYPE_EDGE: // 移动2g
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            isMobileNet = true;
                            break;
                        default:
                            isMobileNet = false;
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                // Bluetooth and Ethernet connections are grouped with Wi-Fi as non-mobile.
                case ConnectivityManager.TYPE_BLUETOOTH:
                case ConnectivityManager.TYPE_ETHERNET:
                    isMobileNet = false;
                    break;
                default:
                    isMobileNet = true;
                    break;
            }
        }
        // True only for a connected network that is not classed as mobile: connected Wi-Fi gives
        // true, connected LTE gives false.
        return available && !isMobileNet;
    }

    public void showTipsDownloadObb()
    {
        if(isShowingAlertDialog){
            return;
        }
        // Set before the dialog is built; both buttons clear it, and
        // setCanceledOnTouchOutside(false) below stops an outside tap from closing the dialog.
        isShowingAlertDialog = true;
        MyLogger.i("showTipsDownloadObb");

        Activity activity = RaldenorSDK.ins().getActivity();
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        // Converts bytes to whole mebibytes by two integer divisions, e.g. 52428800 bytes gives
        // 51200 and then 50, so the message reads 50; anything under 1048576 bytes shows 0. The
        // shift by 0 leaves the value unchanged.
        String mainObbSizeMb = "" + ((RaldenorConfig.mainObbSize / 1024) >> 0)/1024 ;
        builder.setMessage(String.format(activity.getString(R.string.apk_res_download_tips_2), mainObbSizeMb));
        builder.setTitle(activity.getString(R.string.change_wifi_tips_title));
        builder.setPositiveButton(activity.getString(R.string.change_wifi_tips_confirm),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        isShowingAlertDialog = false;
                        // Remembers the choice so that later checkMyObb() calls, including the one
                        // tryDownloadObb() falls back to, skip this prompt.
                        isIgnoreWifiDownloadTips = true;
                        dialog.dismiss();
                        tryDownloadObb();
                    }
                });
        builder.setNegativeButton(activity.getString(R.string.change_wifi_tips_cancel),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isShowingAlertDialog = false;
                        MyLogger.i("添加XWalkView组件233");
                        dialog.dismiss();
                        refuseTime = refuseTime - 1;
                        if(refuseTime <= 0){
                            RaldenorSDK.ins().reqExit();
                        }else{
                            // In debug builds a refusal skips the OBB and ends the step; otherwise
                            // checkMyObb() is rescheduled through delayCall, which shows this
                            // prompt again if the files are still missing.
                            if (RaldenorSDK.ins().isDebug) {
                                onDownloadComplete();
                            }
                            else {
                                RaldenorSDK.ins().delayCall(new RaldeNorCallBackListener() {
                                    @Override
                                    public void onCallback(Object obj) {
                                        checkMyObb();
                                    }
                                }, 1, false);
                            }
                        }
                    }
                });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks the user to switch to Wi-Fi: confirming re-runs checkMyObb(), and cancelling ends the
     * step without downloading. It shares isShowingAlertDialog with showTipsDownloadObb, so only
     * one of the two prompts can be open at a time.
     */
    private void showChangeWifiTips()
    {
        if(isShowingAlertDialog){
            return;
        }
        isShowingAlertDialog = true;
        Activity activity = RaldenorSDK.ins().getActivity();
        DialogHelper.Confirm(activity, activity.getString(R.string.change_wifi_tips_title),
                activity.getString(R.string.change_wifi_tips_msg), activity.getString(R.string.change_wifi_tips_confirm),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        isShowingAlertDialog = false;
                        dialog.dismiss();
                        // 重新尝试验证wifi连接状态
                        checkMyObb();
                    }
                }, activity.getString(R.string.change_wifi_tips_cancel),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        isShowingAlertDialog = false;
                        MyLogger.i("添加XWalkView组件2" );
                        dialog.dismiss();
                        onDownloadComplete();
                    }
                });
    }


    /**
     * A stopped download is handled like a finished one, so the step still ends.
     */
    public void onDownloadStop()
    {
        MyLogger.i( "download obb stoped!" );
        onDownloadComplete();
    }

    /**
     * Only logs; the step stays in state 1 until a later stop, failure or completion.
     */
    public void onDownloadPause()
    {
        MyLogger.i("download obb pause!" );
    }

    public void onDownloadUpdate(int progress, String desc)
    {
        MyLogger.i("download obb update ,curr progress :" + progress + "%,desc :" + desc);
        BaseController baseController = RaldenorSDK.ins().base;
        // The int is sent as a string that setMyUpdateProgress parses back, e.g. 37 becomes "37"
        // and then progress 37.
        baseController.setMyUpdateProgress("" + progress);
        baseController.setTxUpdateText(desc);
    }

    public void onDownloadFail(int retryCount)
    {
        MyLogger.i( "download obb failed, will retry after 2 seconds");

        // Restarts through tryDownloadObb(), which resumes the shared download, or re-runs
        // checkMyObb() when neither need-download flag is set.
        tryDownloadObb();
    }

    public void onDownloadComplete()
    {
        // Hides the progress bar and update text before onOver() marks the step done and hands
        // control back to the SDK.
        BaseController baseController = RaldenorSDK.ins().base;
        baseController.hideProgress();
        onOver();
    }

    public boolean checkIsNeedUnzipObb()
    {
        // Returns true no matter what state the files are in.
        return true;
    }


}
