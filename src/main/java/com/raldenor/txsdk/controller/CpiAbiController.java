/*
 * Runs an ABI check step. doing() marks the step active, reads the device's primary ABI and logs
 * it with the CHECK_X86_ENABLE setting. It then calls onConfirm(), which marks the step done and
 * posts MSG_STEP_OVER.
 */
package com.raldenor.txsdk.controller;

import android.os.Build;

import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.MyLogger;

@SuppressWarnings("unused")
public class CpiAbiController implements IStepHandler
{
    private int _state = 0;
    // IStepHandler 实现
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
        checkCPIabi();
    }

    private void checkCPIabi()
    {
        String abi;
        try {
            // Build.SUPPORTED_ABIS is missing on older Android releases, where reading it throws
            // NoSuchFieldError. That error is rethrown as a RuntimeException, so on those releases
            // onConfirm() is not reached.
            abi = Build.SUPPORTED_ABIS[0].toLowerCase();
        } catch (NoSuchFieldError e) {
            throw new RuntimeException("Can not detect device's ABI");
        }

        abi.contains("x86");
        MyLogger.i( "checkCPIabi: " +abi +"enablex86download:"+ "1".equals(InitConfig.getSetting("CHECK_X86_ENABLE")));
        onConfirm();
    }

    public void onConfirm()
    {
        setState(2);
        MyLogger.i( "-----------------完成检查ABI----------------");
        MyLogger.i( "                               ");
        RaldenorSDK.ins().sendEmptyMessage2SDK(RaldenorSDK.MSG_STEP_OVER);
    }
}
