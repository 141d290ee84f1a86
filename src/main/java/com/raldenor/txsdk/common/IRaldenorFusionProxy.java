/*
 * The contract a channel adapter implements for the common library. It covers init and float-view
 * hooks, forwarding of host activity lifecycle events, and string settings the adapter keeps
 * locally. It also receives channel calls, crash and game-data reports, and payment requests built
 * from RaldenorPayOrder. The shown code declares no call order.
 */
package com.raldenor.txsdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public interface IRaldenorFusionProxy {
    //Lib层回调，请尽量实现。
    void checkSDKInit(RaldeNorCallBackListener<Void> callback);    //无返回值。SDKsetting的检测返回
    void preSDKLogin();
    void hideFloatView();
    void showFloatView();
    void exit();


    //关键生命周期类
    void initSDK(Activity activity, Application registerApplication);    //初始化SDK和回调等。
    void onMainActivityCreate(Bundle bundle);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onActivityBackPress();
    void onActivityNewIntent(Intent intent);
    void onActivityRestart();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);


    //以下接口用于基础变量获取，请完成方法，在本地定义变量就好。
    String getEnterLink();
    String getPayFlag();


    //以下方法将在lib层被调用，用以告知不同的渠道回调。
    void callMain(String callType, String data);
    void callExtends(String callType, String data);


    //下面是SDK提供的数据回调
    void reportCrash(Throwable throwable);
    void reportGameData(RaldenorGameData data);
    /**
     * Returns the signed order data as a Bundle, which startPay later takes.
     */
    Bundle getPaySign(RaldenorPayOrder order);
    /**
     * Takes a Bundle, the same type getPaySign builds from a RaldenorPayOrder.
     */
    void startPay(Bundle signedData);
    /**
     * Takes the order object directly, with no signing step in between.
     */
    void thirdPay(RaldenorPayOrder order);

    void methodInvoke(String key, String value);
    void loginOut(String account);
}
