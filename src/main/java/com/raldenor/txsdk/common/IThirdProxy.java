package com.raldenor.txsdk.common;

import android.content.Intent;
import android.os.Bundle;

/**
 * Deprecated; IRaldenorFusionProxy declares every method here plus init, float view, channel call
 * and payment methods.
 */
@Deprecated
public interface IThirdProxy {    //共享层回调定义
    void checkSDKInit(RaldeNorCallBackListener<Void> callback);

    void preSDKLogin();

    void onMainActivityCreate(Bundle bundle);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onActivityBackPress();
    void onActivityNewIntent(Intent intent);
    void onActivityRestart();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);


    //以下接口用于基础变量获取，请完成方法，在本地定义变量就好。
    String getEnterLink();
    String getPayFlag();

    void reportCrash(Throwable throwable);


    void methodInvoke(String key, String value);
    void loginOut(String account);
}
