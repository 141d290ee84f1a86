/*
 * Coordinates the publishing-channel layer between the SDK core and either a third-party fusion
 * proxy or the built-in login, pay and float-logo screens, as chosen by useThirdSDK and
 * useThirdPay. As an init step, doing() loads the channel setting and starts SDK init. The paths
 * that complete init call onTXPInit, which passes the agreement gate, marks the step over, picks a
 * pay helper and begins login. Each listener callback forwards to publishListener first, then
 * logs, clears loginUser, returns to login or exits as the event needs. Orders live in orderMap
 * keyed by pay order id, and permission callbacks live in permissionReqMap keyed by request code.
 */
package com.raldenor.txsdk.publish;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.IRaldenorFusionProxy;
import com.raldenor.txsdk.common.IRaldenorPayHelper;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.common.RaldenorGameAccount;
import com.raldenor.txsdk.common.RaldenorGameData;
import com.raldenor.txsdk.common.RaldenorPayOrder;
import com.raldenor.txsdk.common.RaldenorPublishAccount;
import com.raldenor.txsdk.controller.AgreementController;
import com.raldenor.txsdk.controller.IStepHandler;
import com.raldenor.txsdk.frags.FragmentClassName;
import com.raldenor.txsdk.frags.FragmentManager;
import com.raldenor.txsdk.utils.MyLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class PublishSDKController implements IStepHandler, IRaldenorPublishListener {
    /**
     * Step progress: 0 after construction, 1 once doing() starts, 2 after stepOver(); exposed
     * through getState and setState for IStepHandler.
     */
    private int _state;
    /**
     * Both default to true. useThirdSDK sends init, login, reporting and logout to the proxy, and
     * useThirdPay picks proxy payment over the built-in pay-type screen in startPay.
     */
    public Boolean useThirdSDK;
    public Boolean useThirdPay;
    private Activity mainActivity;
    private Application mainApplication;
    public IRaldenorFusionProxy fusionProxy;
    public IRaldenorPayHelper payHelper;
    public PublishSetting setting;
    /**
     * When true, preSDKLogin shows a customer-service alert instead of starting any login.
     */
    public Boolean refuseLogin;
    public RaldenorGameAccount loginUser;
    public RaldenorPublishAccount loginAccount;
    public Boolean fastLogin;
    public IRaldenorPublishListener publishListener;
    private com.raldenor.txsdk.debugtool.FloatLogo mFloat;

    /**
     * Request code to RaldeNorCallBackListener, which receives a Boolean grant result.
     */
    private HashMap permissionReqMap;

    /**
     * Orders from startPay keyed by their pay order id; each entry is the same object whose price
     * may be rescaled before third-party pay.
     */
    public HashMap orderMap;

    public PublishSDKController(){
        _state=0;
        useThirdSDK=useThirdPay=true;
        refuseLogin=false;
        loginUser=null;
        loginAccount=null;
        fastLogin=false;
        permissionReqMap=new HashMap();
        orderMap=new HashMap();
    }

    public int getState(){
        return _state;
    }

    public void setState(int state){
        _state=state;
    }

    @Override
    public void doing() {
        setState(1);
        // The setting arrives through a callback and thirdSDKInit below is not made to wait for
        // it, so setting can still be null while init and preSDKLogin run. A null answer or a
        // parse error leaves the field unchanged.
        RaldenorPublishManager.getSetting(new RaldeNorCallBackListener<JSONObject>() {
            @Override
            public void onCallback(JSONObject answer) {
                try {
                    if (answer != null) {
                        setting = PublishSetting.createByJSON(answer);
                    }
                } catch (JSONException e) {
                    MyLogger.e("渠道配置解析异常" + e.toString());
                }
            }
        });
        thirdSDKInit();
    }

    private void stepOver(){
        setState(2);
        MyLogger.i("-----------------完成第三方SDK初始化----------------");
        MyLogger.i("                               ");
        // Tells the SDK core that this step finished; the only caller is onTXPInit, after the
        // agreement gate.
        RaldenorSDK.ins().sendEmptyMessage2SDK(RaldenorSDK.MSG_STEP_OVER);
    }

    public void hideProgress(){}

    public void setProxy(IRaldenorFusionProxy fusionProxy) {
        this.fusionProxy=fusionProxy;
    }

    public void thirdSDKInit() {
        MyLogger.i("--------------publish ------- initsdk----1");
        // With the third-party route on and no proxy set, neither branch reaches onTXPInit, so the
        // step stays at state 1.
        if(useThirdSDK) {
            if (fusionProxy != null) {
                MyLogger.i("--------------publish ------- initsdk----2");
                fusionProxy.checkSDKInit(new RaldeNorCallBackListener<Void>() {
                    @Override
                    public void onCallback(Void objects) {
                        onTXPInit(null);
                    }
                });
            }
        }
        else{
            MyLogger.i("--------------publish ------- initsdk----3");
            onTXPInit(null);
        }

    }

    public void preSDKLogin() {
        if(refuseLogin) {
            // Alert title, body with the contact info from setting, and button text; the callback
            // copies the same contact info to the clipboard.
            String [] tips=new String[]{"登录提示","请联系客服获取最新游戏入口\n联系方式:"+setting.cs_info,"点此复制"};
            RaldeNorCallBackListener callback=new RaldeNorCallBackListener() {
                @Override
                public void onCallback(Object objects) {
                    ClipboardManager clipboard = (ClipboardManager)  RaldenorSDK.ins().base.context.getSystemService(Context.CLIPBOARD_SERVICE);

                    if (clipboard != null) {
                        ClipData myClip = ClipData.newPlainText("label", setting.cs_info);
                        clipboard.setPrimaryClip(myClip);
                        RaldenorSDK.ins().showTipsLong("复制成功");
                    }
                }
            };

            RaldenorSDK.ins().showAlert(tips, callback, null);

        }
        else{
            if(useThirdSDK){
                if(fusionProxy!=null){
                    fusionProxy.preSDKLogin();
                }
            }
            else{
                // The built-in route opens login with no prefilled credentials.
                showLogin(null);
            }
        }
    }

    /**
     * Called from onTXPLogin. A non-null account becomes the session and the game is entered,
     * while a null one only clears the session.
     */
    public void thirdSDKLoginResult(RaldenorGameAccount user) {
        if(user!=null) {
            loginUser= user;
            MyLogger.i("Welcome back, uid: " + loginUser.uid);
            RaldenorSDK.ins().gameController.enterGame();
        }
        else{
            this.loginUser=null;
        }
    }

    public void thirdMethodCall(String name,String value){
        if(fusionProxy!=null){
            fusionProxy.methodInvoke(name,value);
        }
    }

    public String getEnterLink() {
        // Reads the account from the SDK's pub controller rather than from this object's own
        // field.
        RaldenorGameAccount loginUser=RaldenorSDK.ins().pub.loginUser;

        if(loginUser==null){
            MyLogger.d("还未登录，无法获取链接");
            return "";
        }

        String linkExtra="";
        if(fusionProxy!=null) {
            linkExtra = fusionProxy.getEnterLink();
        }

        if(linkExtra.contains("https://")||linkExtra.contains("http://")){
            return linkExtra;
        }

        String prefix=loginUser.login_url;
        if(prefix==null||prefix.isEmpty()){
            final boolean isTestLink=RaldenorConfig.isDebugSvrLink;
            final boolean isTSLink=RaldenorConfig.isTSTag;
            if(isTSLink){
                MyLogger.i("------连提审服------");
            }
            else if(isTestLink){
                MyLogger.i("------连测试服------");
            }else{
                MyLogger.i("------连正式服------");
            }
            String key;
            // The TS flag wins over the test flag, and with neither set the production key is
            // used.
            key=isTSLink?"GAME_DOOR_URL_TS":isTestLink?"GAME_DOOR_URL_TEST" : "GAME_DOOR_URL";

            prefix=InitConfig.getSetting(key);
        }

        if(prefix==null||prefix.isEmpty()){
            MyLogger.e("没有配置登录链接");
            return "";
        }

        // Only username and token are URI-encoded; the other values are inserted as their string
        // form.
        String args = String.format("uid=%s&game_id=%s&username=%s&token=%s&timestamp=%s", loginUser.uid+"",loginUser.game_id+"",Uri.encode(loginUser.username),Uri.encode(loginUser.token),loginUser.timestamp+"");
        args += String.format("&txi_pkt_name=%s&txi_sdk_name=%s",RaldenorSDK.ins().getPackageFileName(),RaldenorSDK.ins().getSDKVersion());

        String link = prefix + "?" + args + (!linkExtra.isEmpty()?("&"+linkExtra):linkExtra);

        MyLogger.i("生成链接:" + link);

        return link;
    }

    public void initApplication(Context application, Boolean close) {
        // The Context must be an Application or this cast throws ClassCastException.
        mainApplication= (Application) application;
    }

    public void initActivity(Activity activity){
        mainActivity = activity;
        // Each call registers one more lifecycle callback set on the Application.
        registActivityCallBack(activity);
    }

    /**
     * With no proxy, init completes immediately through onTXPInit. With a proxy, completion
     * depends on the proxy calling back.
     */
    public void initSDK() {
        if(fusionProxy!=null){
            fusionProxy.initSDK(mainActivity, mainApplication);
        }else{
            onTXPInit(null);
        }
    }

    public void registPermissionResult(int requestCode,RaldeNorCallBackListener callBack){
        // A later registration for the same request code replaces the earlier one. Entries are
        // never removed, so the callback runs for every result that carries that code.
        permissionReqMap.put(requestCode,callBack);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(useThirdSDK&&fusionProxy!=null){
            fusionProxy.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }

        // a cancelled request delivers empty results
        boolean isOK=grantResults!=null&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED;
        // Only the first grant result decides isOK, so when several permissions were requested the
        // callback gets true whenever the first one is granted.
        if(permissionReqMap.containsKey(requestCode)){
            RaldeNorCallBackListener listener=(RaldeNorCallBackListener)permissionReqMap.get(requestCode);
            listener.onCallback(isOK);
        }
    }

    public void reportGameData(RaldenorGameData data) {
        if(useThirdSDK){
            fusionProxy.reportGameData(data);
        }
        // Sent to the publish backend on both routes, after the proxy on the third-party route.
        RaldenorPublishManager.report(data);
    }

    public void reportCrash(Throwable throwable) {
        if(useThirdSDK){
            fusionProxy.reportCrash(throwable);
        }
    }

    /**
     * The order is created on the publish backend first. Payment starts only in its callback,
     * which records the returned id on the order and in orderMap before choosing a route.
     */
    public void startPay(RaldenorPayOrder orderInfo) {

        RaldenorPublishManager.payOrder(orderInfo, new RaldeNorCallBackListener() {
            @Override
            public void onCallback(Object payOrderId) {
                orderInfo.pay_order_id = payOrderId.toString();
                orderMap.put(payOrderId.toString(),orderInfo);

                if(useThirdPay){
                    InitConfig.getSetting("PUBLISH_API_PAYORDER");

                    String api_unit=InitConfig.getSetting("PUBLISH_API_PAYUNIT");
                    boolean unitIsOne=api_unit.isEmpty()||"1".equals(api_unit);

                    // The price is divided by PUBLISH_API_PAYUNIT using integer division, changing
                    // orderInfo in place: price "650" with unit "100" becomes "6". An empty or "1"
                    // unit leaves the price as is, and non-numeric values throw
                    // NumberFormatException.
                    if(!unitIsOne){
                        int i_unit=Integer.parseInt(api_unit);
                        int i_price=Integer.parseInt(orderInfo.price);
                        orderInfo.price=(i_price/i_unit)+"";
                    }

                    fusionProxy.thirdPay(orderInfo);
                }
                else{
                    // The built-in route opens the pay-type screen with the pay order id as its
                    // argument.
                    FragmentManager.getIns().switchFragment(FragmentClassName.SELECT_PAYTYPE, orderInfo.pay_order_id);
                }
            }
        });
    }

    /**
     * The third-party route asks the proxy for its flag; otherwise a fixed flag is returned.
     */
    public String getPayFlag(){

        if(useThirdSDK){
                return fusionProxy.getPayFlag();
        }
        else{
            return "tianxipub";
        }
    }

    /**
     * The built-in route tries fast login first, but fastGameLogin runs only when fastLogin is
     * set. If fast login is skipped or returns false, the login screen opens prefilled as
     * "username|password" from the bundle. Missing keys come out as "null".
     */
    public void showLogin(Bundle bundle) {
        if(useThirdSDK){
            fusionProxy.preSDKLogin();
            return;
        }

        if (this.fastLogin && RaldenorPublishManager.fastGameLogin()) {
            return;
        } else {
            MyLogger.i("没有快捷登录，弹出登录框");
            String data = "";
            if (bundle != null) {
                data = bundle.getString("username") + "|" + bundle.getString("password");
            }
            FragmentManager.getIns().switchFragment(FragmentClassName.LOGIN, data);
        }
    }

    public void thirdLogin(Bundle bundle) {
        String loginApi = InitConfig.getSetting("PUBLISH_API_LOGIN");
        RaldenorPublishManager.thirdLogin(loginApi, bundle);
    }

    public void showReigst(){
        FragmentManager.getIns().switchFragment(FragmentClassName.REGIST_ACCOUNT);
    }


    public void showLoginPhone(){
        MyLogger.i("will show login phone");
        FragmentManager.getIns().switchFragment(FragmentClassName.LOGIN_PHONE);
    }

    /**
     * Passes credentials in the same "username|password" form that showLogin uses.
     */
    public void showFastRegistResult(Bundle bundle) {
        MyLogger.i("will show regist result");
        String data = "";
        if (bundle != null) {
            data = bundle.getString("username") + "|" + bundle.getString("password");
        }
        FragmentManager.getIns().switchFragment(FragmentClassName.REGIST_RESULT, data);
    }

    public void showLoginProgress() {
        MyLogger.i("will show login progress");
        FragmentManager.getIns().switchFragment(FragmentClassName.LOGIN_PROGRESS);
    }

    public void showUserCenter() {
        MyLogger.i("will show user center");
        FragmentManager.getIns().switchFragment(FragmentClassName.USER_CENTER);
    }

    /**
     * The built-in logo is built once from the current activity and reused after that; later calls
     * only show it again.
     */
    public void showFloatView() {
        if(useThirdSDK){
            fusionProxy.showFloatView();
        }
        else{
            MyLogger.i("显示TX悬浮窗");
            if(mFloat!=null){
                mFloat.show();
            }
            else{
                Activity activity=RaldenorSDK.ins().getActivity();
                mFloat=new com.raldenor.txsdk.debugtool.FloatLogo.Builder()
                        .withActivity(activity)
                        .logo(BitmapFactory.decodeResource(activity.getResources(),R.drawable.tx_pub_logo))
                        .drawCicleMenuBg(true)
                        .backMenuColor(0xffe4e3e1)
                        .defaultLocation(1)
                        .show();
            }
        }
    }

    public void hideFloagView() {
        MyLogger.i("关闭悬浮窗");
        if(mFloat!=null){
            mFloat.hide();
        }
    }

    /**
     * The session is cleared before either route runs, so it stays cleared even if the proxy or
     * backend call throws.
     */
    public void loginOut(String state) {
        this.loginUser=null;
        if(useThirdSDK){
            fusionProxy.loginOut(state);
        }
        else {
            RaldenorPublishManager.logout();
        }
    }

    /**
     * Returns null on the third-party route. Otherwise it loads
     * com.raldenor.txsdk.txpay.<PUBLISH_PAY_TYPE> and calls its static newInstance(String). The four
     * caught reflection failures also yield null, but a wrong return type still throws
     * ClassCastException.
     */
    private IRaldenorPayHelper getPayHelper(String platform) {
        if(useThirdSDK){
            return null;
        }

        String name = InitConfig.getSetting("PUBLISH_PAY_TYPE");
        String path = "com.raldenor.txsdk.txpay." + name;
        MyLogger.w("payhelperName = " + path);
        Class<?> payClass = null;
        Method method = null;
        try {
            payClass = Class.forName(path);
            method = payClass.getMethod("newInstance", String.class);
            return (IRaldenorPayHelper) method.invoke(null, platform);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onMainActivityCreate(Bundle savedInstanceState) {
        if(fusionProxy!=null){
            fusionProxy.onMainActivityCreate(savedInstanceState);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(fusionProxy!=null){
            fusionProxy.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void registActivityCallBack(Activity activity) {
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Every init path ends here. The listener hears of it first. If an agreement is needed and not
     * yet accepted, the method returns early and leaves the step at state 1, with no pay helper
     * and no login. Otherwise stepOver runs before the pay helper is chosen and login begins.
     */
    @Override
    public void onTXPInit(Bundle info) {
        if (publishListener != null) {
            publishListener.onTXPInit(info);
        }
        if (RaldenorSDK.ins().step.needAgreement){
            AgreementController agreement = RaldenorSDK.ins().agreement;
            MyLogger.i("----->onTXPInit--------1"+agreement.isAgree);
            if (!agreement.isAgree){
                return;
            }
        }
        MyLogger.i("----->onTXPInit--------");
        stepOver();
        this.payHelper = getPayHelper("");
        preSDKLogin();
    }

    @Override
    public void onTXPInitFail(int code, String error) {
        if (publishListener != null) {
            publishListener.onTXPInitFail(code, error);
        }
        MyLogger.e("RaldenorSDK初始化失败。请检查配置和网络" + error);

    }

    @Override
    public void onTXPLogin(RaldenorGameAccount user) {
        if (publishListener != null) {
            publishListener.onTXPLogin(user);
        }
        thirdSDKLoginResult(user);
    }

    @Override
    public void onTXPLoginFail(int code, String error) {
        if (publishListener != null) {
            publishListener.onTXPLoginFail(code, error);
        }
        MyLogger.e("登录帐号失败。请检查配置或网络");
    }

    @Override
    public void onTXPPay(Bundle info) {
        if (publishListener != null) {
            publishListener.onTXPPay(info);
        }
        MyLogger.i("支付成功，无需处理。如果有第三方上报之类的。需要在proxy中自行处理");
    }

    @Override
    public void onTXPPayFail(int code, String error) {
        if (publishListener != null) {
            publishListener.onTXPPayFail(code, error);
        }
        MyLogger.e("调起支付失败。请检查配置或网络");
    }

    @Override
    public void onTXPAccountLogout(Bundle info) {
        if (publishListener != null) {
            publishListener.onTXPAccountLogout(info);
        }
        this.loginUser = null;
        // A null bundle, or one without forceExit, returns to the login screen; forceExit true
        // exits the SDK instead.
        Boolean forceExit = info==null?false:info.getBoolean("forceExit");
        if(forceExit) {
            RaldenorSDK.ins().exit();
        }
        else {
            RaldenorSDK.ins().gameController.backToLogin(true);
        }
    }

    /**
     * Logout and account switch behave the same here: they drop the session and return to login.
     */
    @Override
    public void onTXPLogout(Bundle info) {
        if (publishListener != null) {
            publishListener.onTXPLogout(info);
        }
        this.loginUser = null;
        RaldenorSDK.ins().gameController.backToLogin(true);
    }

    @Override
    public void onTXPSwitch(Bundle info) {
        if (publishListener != null) {
            publishListener.onTXPSwitch(info);
        }
        this.loginUser = null;
        RaldenorSDK.ins().gameController.backToLogin(true);
    }

    @Override
    public void onTXPExit() {
        if (publishListener != null) {
            publishListener.onTXPExit();
        }
        RaldenorSDK.ins().exit();
    }

}
