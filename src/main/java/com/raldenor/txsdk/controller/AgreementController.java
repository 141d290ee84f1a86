/*
 * Runs the privacy-agreement step of the SDK's startup sequence. doing() marks the step active and
 * checks a per-package read flag in TxSharedPreference. If the flag is "1" the step ends at once.
 * Otherwise a third-party agreement call or an agreement fragment is shown, and userAgreeHandler()
 * later stores the flag and ends the step. Both paths finish through stepOver(), which records
 * consent and posts MSG_STEP_OVER to the SDK.
 */
package com.raldenor.txsdk.controller;

import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.frags.FragmentClassName;
import com.raldenor.txsdk.frags.FragmentManager;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.TxSharedPreference;

public class AgreementController implements IStepHandler{
    public Boolean isAgree = false;

    /**
     * Step state read through IStepHandler: 0 before doing(), 1 while waiting for consent, 2 after
     * stepOver().
     */
    private int _state = 0;
    public AgreementController() {

    }

    // IStepHandler 实现
    public void doing()
    {
        setState(1);
        checkNotice();
    }

    public int getState()
    {
        return _state;
    }
    public void setState(int state)
    {
        _state = state;
    }

    public void stepOver()
    {
        isAgree = true;
        TxSharedPreference.set("isAgree","1");
        setState(2);
        MyLogger.i("-----------------隐私协议确认框----------------");
        MyLogger.i("                               ");
        RaldenorSDK.ins().sendEmptyMessage2SDK(RaldenorSDK.MSG_STEP_OVER);
    }

    private void checkNotice()
    {
        String _agree_notice_read_tag = "agreement_notice_"+RaldenorSDK.ins().base.context.getPackageName();
        String isRead = TxSharedPreference.get(_agree_notice_read_tag);
        if (isRead != null && "1".equals(isRead) ){
            stepOver();
        }else {
            if(RaldenorSDK.ins().useThirdAgreement){
                RaldenorSDK.ins().pub.thirdMethodCall("showThirdAgreement","");
            }else{
                MyLogger.i("switch fragment : agree");
                // Only a GAME_PLAT_NAME of exactly "noble" picks the alternate layout; any other
                // or missing value uses the default agreement fragment.
                if("noble".equals(InitConfig.getSetting("GAME_PLAT_NAME")))
                {
                    FragmentManager.getIns().switchFragment(FragmentClassName.AGREEMENT_NOBLE, "1,null");
                }else {
                    FragmentManager.getIns().switchFragment(FragmentClassName.AGREEMENT, "1,null");
                }
            }
        }
    }
    //当用户确认了隐私协议之后
    public void userAgreeHandler(){
        String _agree_notice_read_tag = "agreement_notice_"+RaldenorSDK.ins().base.context.getPackageName();
        // Saving the flag first lets the next launch take the stepOver() branch in checkNotice()
        // without showing any dialog.
        TxSharedPreference.set(_agree_notice_read_tag,"1");
        FragmentManager.getIns().clearFragment();
        stepOver();
    }
}
