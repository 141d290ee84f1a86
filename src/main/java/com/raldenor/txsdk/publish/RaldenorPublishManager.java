/*
 * Runs the SDK's account and payment flows against the backend: each method builds a URL from a
 * RequestAPI base address and a path template, posts a JSON body, and reacts in an anonymous
 * callback. Each sign-in path (account login, registration, phone login, third-party login)
 * follows the same sequence. It stores the parsed account in the shared static current user, sets
 * the signed-in flag, saves the account under a package-specific preference key, then calls
 * gameLogin, which trades the account's access token for a game account. Token-bearing requests
 * read that current user and return early when it is null, so a sign-in must come first.
 * fastGameLogin restores the saved account instead of asking for credentials, logout clears memory
 * and storage, and UI follow-ups go through the controller held by RaldenorSDK.
 */
package com.raldenor.txsdk.publish;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldeNorCallBack;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.common.RaldenorGameAccount;
import com.raldenor.txsdk.common.RaldenorGameData;
import com.raldenor.txsdk.common.RaldenorPayOrder;
import com.raldenor.txsdk.common.RaldenorPublishAccount;
import com.raldenor.txsdk.common.RaldenorPublishCenter;
import com.raldenor.txsdk.net.RequestAPI;
import com.raldenor.txsdk.net.RequestHelper;
import com.raldenor.txsdk.utils.JSONUtils;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.ScreenCaptureUtil;
import com.raldenor.txsdk.utils.TxSharedPreference;

import java.io.File;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * SDK用户系统控制器
 */
public class RaldenorPublishManager {
    /** 注册 */
    public static String api_regist = "/user/register";
    /** 手机登录 */
    public static String api_loginPhone = "/sms/login";
    /** 账号登录 */
    public static String api_login = "/user/login/{game_id}";
    /** 获取验证码 */
    public static String api_getcode = "/sms/verification_code";
    /** 绑定手机号 */
    public static String api_bindphone = "/user/bind_phone";
    /** 服务器游戏登陆接口 */
    public static final String api_gamelogin = "/game/login";
    /** 修改密码 */
    public static String api_changepassword = "/user/change_password";
    /** 实名认证 */
    public static String api_userverify = "/user/idcard_auth";
    /** 上报角色接口 */
    public static String api_data_role = "/data/role";
    /** 重新加载配置接口 */
    private static final String api_reloadParams = "/system/settings_reload";
    /** 重新加载游戏参数接口 */
    private static final String api_gameparam_reload = "/system/game_params_reload";
    /** 快速注册接口 */
    public static String api_fastRegist = "/user/fast_register";
    /**
     * Passed as the popup argument of login, regist, registFast, loginPhone, getcode, bindPhone
     * and getSetting. gameLogin, changePassword, userVerify, payOrder, report and the third-party
     * calls pass false directly, and only getPayH5Order passes true.
     */
    private static final boolean NEED_POPUP = false;
    /** 返回用户信息-单例 */
    private static RaldenorPublishAccount _currUser;
    /** 是否已经登录-单例 */
    public static boolean signInState;
    /** 存储上次登录信息的地方 */
    private static String LAST_LOGIN_USER_KEY = "{packname}_user_login";
    /** 服务器返回的游戏用户账户 */
    public static RaldenorGameAccount gameUser;
    /** 用户是否同意游戏协议 */
    private static boolean _agreeState;
    /** 发布SDK控制器 */
    private static PublishSDKController pub;

    /** 渠道配置及充值相关接口 */
    private static final String api_getParams = "/game/settings/{qudao_id}/{game_id}";
    /**
     * Used as-is by payOrder; unlike the other payment paths it has no placeholder to replace.
     */
    private static final String api_payorder = "/pay/order";
    /**
     * Chosen by getPayH5Order for every channel value other than "wechat", after which {game_id}
     * is substituted.
     */
    private static final String api_zfbpay_h5order = "/pay/alipay/alipay_pagepay/{game_id}";
    /**
     * Default template in getPayH5Order, kept only when the channel equals "wechat".
     */
    private static final String api_wxpay_h5order = "/pay/wxpay/h5_order/{game_id}";

    /**
     * Returns null until a sign-in succeeds and again after logout, which is why every
     * token-bearing request checks the result first.
     */
    public static RaldenorPublishAccount getCurrUser(){
        return _currUser;
    }


    /**
     * 登录接口
     */
    public static void login(Bundle params){
        // The game ID replaces the placeholder, so a GAME_ID of "12" gives baseSDKUrl +
        // "/user/login/12".
        String url = RequestAPI.baseSDKUrl + RaldenorPublishManager.api_login;
        url = url.replace("{game_id}",RaldenorPublishCenter.GAME_ID);
        String username = params.getString("username");    //用户名
        String password = params.getString("password");    //用户密码
        // The logged query string shows the password as asterisks; the real password goes only
        // into the request body built below.
        String requestLogin = "username="+username+"&"+"password=***";
        MyLogger.i("login request :" + url+ "?"+requestLogin);

        JsonObject obj = new JsonObject();
        obj.addProperty("username", username);
        obj.addProperty("password", password);
        // Unlike the other requests here, login builds its body with getPhpReuest instead of
        // getJSONRequest.
        RequestAPI.post(url,null, RequestHelper.getPhpReuest(obj),NEED_POPUP, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("登录结果返回:"+data.toString());
                    // The cast expects RequestAPI to hand a JSONObject to onSuccess; a failed cast
                    // or createByJSON failure jumps to the catch before signInState is set, so no
                    // game login follows.
                    _currUser = RaldenorPublishAccount.createByJSON((JSONObject)data);
                    signInState = true;
                    // Order matters: saveLoginUser reads the account just assigned and returns
                    // early if it is null, and gameLogin needs its access token.
                    saveLoginUser();
                    gameLogin();
                }catch (Exception e){
                    MyLogger.e("解析返回用户信息报错"+e.getStackTrace());
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("登录请求返回异常");
            }
        });
    }

    /**
     * 注册接口
     */
    public static void regist(Bundle params){
        // On success the reply is treated exactly like a login reply, so a newly registered user
        // is signed in and sent into the game without a separate login call.
        String url = RequestAPI.baseSDKUrl+ api_regist;
        String username = params.getString("username");    //用户名
        String password = params.getString("password");    //用户密码
        String requestLogin = "username="+username+"&"+"password=***";
        MyLogger.i("regist request --", url+ "?"+requestLogin);
        JsonObject obj = new JsonObject();
        obj.addProperty("username", username);
        obj.addProperty("password", password);
        RequestAPI.post(url, null,RequestHelper.getJSONRequest(obj),NEED_POPUP, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("注册结果返回:"+data.toString());
                    _currUser = RaldenorPublishAccount.createByJSON((JSONObject)data);
                    signInState = true;
                    saveLoginUser();
                    gameLogin();
                }catch (Exception e){
                    MyLogger.e("解析注册返回数据异常" + e.getStackTrace());
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("注册返回数据异常");
            }
        });
    }

    /**
     * 快速注册接口
     */
    public static void registFast(){
        // Sends an empty JSON object; the reply supplies the generated username and password.
        String url = RequestAPI.baseSDKUrl+ api_fastRegist;
        MyLogger.i("regist request --", url);
        JsonObject obj = new JsonObject();
        RequestAPI.post(url, null,RequestHelper.getJSONRequest(obj),NEED_POPUP, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("注册结果返回:"+data.toString());
                    // getString throws if either field is missing, which ends in the catch with no
                    // result screen shown.
                    JSONObject jobj = (JSONObject)data;
                    String username = jobj.getString("username");
                    String password = jobj.getString("password");
                    Bundle tmpUser = new Bundle();
                    tmpUser.putString("username",username);
                    tmpUser.putString("password",password);
                    // The generated pair is not signed in here; signing in happens in
                    // saveRegistFast, which calls login with the same pair whichever button is
                    // chosen.
                    RaldenorSDK.ins().pub.showFastRegistResult(tmpUser);

                }catch (Exception e){
                    MyLogger.e("解析注册返回数据异常" + e.getStackTrace());
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("注册返回数据异常");
            }
        });
    }

    /**
     * 保存快速注册
     */
    public static void saveRegistFast(final String username , final String password){
        // Both dialog callbacks capture this bundle, so the save and don't-save paths log in with
        // identical credentials.
        final Bundle resUser = new Bundle();
        resUser.putString("username",username);
        resUser.putString("password",password);
        // The message text has {1} and {2} replaced by the username and password before the four
        // strings are passed to showAlert with the two callbacks.
        String[] tips = {"保存帐号",
                "您本次创建的帐号如下：\n帐号:{1}\n密码：{2}\n建议你截图保存，以免帐号丢失".replace("{1}",username).replace("{2}",password),"保存","不保存"};
        RaldeNorCallBackListener leftCallback = new RaldeNorCallBackListener() {
            @Override
            public void onCallback(Object data) {
                /**
                 * 截屏保存本次注册的帐号密码
                 */
                String dateStr = (System.currentTimeMillis() / 1000)+"";
                // The file name is the current time in whole seconds, so 1700000000123 ms gives
                // "1700000000.png" in a tianxipublish folder under external storage; two saves in
                // the same second share a name.
                File saved = new File(Environment.getExternalStorageDirectory(),
                        "tianxipublish/"+dateStr+".png");
                MyLogger.i("保存图片目录："+saved.getPath());
                try {
                    // A capture failure is shown to the user as a long tip but does not stop the
                    // login below.
                    ScreenCaptureUtil.saveScreenCapture(saved.getPath());
                    RaldenorSDK.ins().showTipsLong("保存文件成功："+saved.getPath());
                }catch (Exception e){
                    RaldenorSDK.ins().showTipsLong("保存文件失败："+e);
                }
                // Runs after the capture attempt whether it succeeded or threw.
                login(resUser);
            }
        };
        RaldeNorCallBackListener rightCallback = new RaldeNorCallBackListener() {
            @Override
            public void onCallback(Object data) {
                // Skips the screenshot but still signs in with the generated pair.
                login(resUser);
            }
        };
        RaldenorSDK.ins().showAlert(tips,leftCallback,rightCallback);

    }


    /**
     * 手机登录
     */
    public static void loginPhone(Bundle params){
        // Sends the phone number as username together with the SMS code requested earlier through
        // getcode; success follows the same sign-in sequence as login.
        String url = RequestAPI.baseSDKUrl+RaldenorPublishManager.api_loginPhone;
        String username = params.getString("username");    //用户名
        String code = params.getString("code");        //验证码
        String requestLogin = "username="+username+"&"+"code="+code;
        MyLogger.i("request login phone : "+url+ "?"+requestLogin);
        JsonObject obj = new JsonObject();
        obj.addProperty("username", username);
        obj.addProperty("code", code);
        RequestAPI.post(url, null,RequestHelper.getJSONRequest(obj), NEED_POPUP, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("登陆结果返回:"+data.toString());
                    _currUser = RaldenorPublishAccount.createByJSON((JSONObject)data);
                    signInState = true;
                    saveLoginUser();
                    gameLogin();
                }catch (Exception e){
                    MyLogger.e("解析注册返回数据异常" + e.getStackTrace());
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("注册返回数据异常");
            }
        });
    }




    /** 登出接口 */
    public static void logout(){
        // State is cleared first, so any code reading signInState or getCurrUser after this call
        // sees a signed-out user.
        signInState = false;
        _currUser = null;
        clearLoginUser();
        // Held in a final local so the Runnable below can use it.
        final PublishSDKController pub = RaldenorSDK.ins().pub;
        // Hiding the float view is posted to uiHandler and runs on that handler's thread, while
        // onTXPLogout below is called directly on the current thread, so the logout callback comes
        // before the hide.
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                pub.hideFloagView();
            }
        });
        pub.onTXPLogout(null);
    }

    /**
     * 设置用户是否同意游戏协议
     */
    public static void setAgreeState(boolean value){
        // Stored only in a static field, so the value is lost when the process restarts.
        _agreeState = value;
    }

    /**
     * 用户是否同意游戏协议
     */
    public static boolean getAgreeState(){
        return _agreeState;
    }

    /** 保存登陆用户到本地，下次进入游戏的时候不需要询问 */
    private static void saveLoginUser(){
        // The key is the package name substituted into the template, so package "com.example.game"
        // uses "com.example.game_user_login".
        String packname = RaldenorSDK.ins().getPackageName();
        String key = LAST_LOGIN_USER_KEY.replace("{packname}",packname);
        RaldenorPublishAccount account = getCurrUser();
        // Guards the case where the current user is null; nothing is written then.
        if (account == null){
            MyLogger.e("还未登录");
            return;
        }
        // Saved as the account's encodeToString form; fastGameLogin turns it back into an account
        // with createByString.
        TxSharedPreference.set(key , account.encodeToString());
    }


    /** 读取上次登陆用户的信息 */
    public static String readLastLoginUser(){
        String packname = RaldenorSDK.ins().getPackageName();
        // After clearLoginUser this returns an empty string, which fastGameLogin treats the same
        // as null.
        return TxSharedPreference.get(LAST_LOGIN_USER_KEY.replace("{packname}",packname));
    }

    /** 清除登陆用户的信息 */
    public static void clearLoginUser(){
        String packname = RaldenorSDK.ins().getPackageName();
        // Clearing writes an empty string under the key instead of removing it.
        TxSharedPreference.set(LAST_LOGIN_USER_KEY.replace("{packname}",packname),"");
    }

    /** 游戏登陆 */
    public static void gameLogin(){
        String url = RequestAPI.baseSDKUrl + api_gamelogin;
        MyLogger.i("request gameLogin : " + url);
        RaldenorPublishAccount account = getCurrUser();
        if (account == null){
            MyLogger.e("还未登录帐号，请先登录");
            return;
        }
        // Every token request here builds this two-element name/value array and passes it as
        // RequestAPI's header argument.
        String authorize = "Bearer " +account.access_token;
        String[] authorizes = {"Authorization",authorize};
        JsonObject obj = new JsonObject();
        // The body carries only the game ID; the user is identified by the bearer token.
        obj.addProperty("game_id", RaldenorPublishCenter.GAME_ID);
        RequestAPI.post(url, authorizes,RequestHelper.getJSONRequest(obj),false, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                MyLogger.i("进入游戏返回结果:"+data.toString());
                try {
                    // If parsing fails, gameUser keeps its previous value and the return skips
                    // both UI branches below.
                    gameUser = RaldenorGameAccount.createByJSON((JSONObject) data);
                }catch (Exception e){
                    MyLogger.e("解析登录游戏数据异常"+e.getStackTrace());
                    RaldenorSDK.ins().showTipsLong("解析登录游戏数据异常,请重试。");
                    return;
                }
                //使用第三方SDK时直接回调登录结果，否则显示浮动按钮
                final PublishSDKController pub = RaldenorSDK.ins().pub;
                final Handler uiHandler = RaldenorSDK.ins().uiHandler;
                // In third-party SDK mode the game account goes straight to onTXPLogin; otherwise
                // the float button and login progress are shown and no login callback is made
                // here.
                if (pub.useThirdSDK){
                    pub.onTXPLogin(gameUser);
                }else{
                    // showFloatView runs on uiHandler after a 2 ms delay, while showLoginProgress
                    // below is called at once on the current thread, so the progress call comes
                    // first.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pub.showFloatView();
                        }
                    },2);
                    pub.showLoginProgress();
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("登录游戏返回数据异常");
                RaldenorSDK.ins().showTipsLong("登录游戏返回数据异常,请重新登录");
                // The saved record is cleared so the next fastGameLogin finds nothing; _currUser
                // and signInState keep their values before the login screen is shown.
                RaldenorPublishManager.clearLoginUser();
                RaldenorSDK.ins().pub.showLogin(null);
            }
        });
    }

    /**
     * 快速登录
     */
    public static Boolean fastGameLogin(){
        // The Boolean return means only that a saved account was found and gameLogin was started;
        // the game login itself finishes later in its callback.
        String savedUser = readLastLoginUser();
        MyLogger.i("222 "+savedUser);
        if (savedUser== null || savedUser.isEmpty()){
            MyLogger.i("未找到登录记录");
        }else{
            // The saved account is used without asking the server first; if the server rejects its
            // token, gameLogin's failure branch clears the record and shows the login screen.
            _currUser = RaldenorPublishAccount.createByString(savedUser);
            signInState = true;
            gameLogin();
            return true;
        }
        return false;
    }

    /**
     * 获取验证码
     */
    public static void getcode(Bundle params){
        // Success only logs; the code arrives by SMS and is later passed to loginPhone or
        // bindPhone by the caller.
        String url = RequestAPI.baseSDKUrl+RaldenorPublishManager.api_getcode;
        String phone = params.getString("phone");    //手机号
        String requestLogin = "phone="+phone;
        MyLogger.i("request :"+url+ "?"+requestLogin);
        JsonObject obj = new JsonObject();
        obj.addProperty("phone", phone);
        RequestAPI.post(url, null,RequestHelper.getJSONRequest(obj), NEED_POPUP, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                MyLogger.i("获取验证码正常。等待用户输入");
            }

            @Override
            public void onFailed() {
                MyLogger.e("请求验证码时没有正确返回");
            }
        });
    }

    /**
     * 绑定手机号
     */
    public static void bindPhone(Bundle params){
        // Reads the Bundle keys phone and sms_code and sends them under the same names, authorised
        // by the current user's token.
        String url = RequestAPI.baseSDKUrl+RaldenorPublishManager.api_bindphone;
        String phone = params.getString("phone");    //手机号
        String code = params.getString("sms_code");        //验证码
        String requestLogin = "phone="+phone+"sms_code"+code;
        MyLogger.i("request :"+url+ "?"+requestLogin);
        RaldenorPublishAccount account = getCurrUser();
        if (account == null){
            MyLogger.e("还未登录帐号，请先登录");
            return;
        }
        String authorize = "Bearer " +account.access_token;
        String[] authorizes = {"Authorization",authorize};
        JsonObject obj = new JsonObject();
        obj.addProperty("phone", phone);
        obj.addProperty("sms_code", code);
        RequestAPI.post(url, authorizes,RequestHelper.getJSONRequest(obj),NEED_POPUP, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                MyLogger.i("绑定手机请求正常。");
                try{
                    // The reply is parsed as a full account and replaces the current user before
                    // the user center reopens; saveLoginUser is not called, so the stored record
                    // keeps the earlier encoding.
                    RaldenorPublishManager._currUser = RaldenorPublishAccount.createByJSON((JSONObject)data);
                    RaldenorSDK.ins().pub.showUserCenter();
                }catch (Exception e){
                    MyLogger.e("绑定手机返回值解析报错。"+e);
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("绑定手机请求时没有正确返回");
            }
        });
    }

    /**
     * 修改密码
     */
    public static void changePassword(Bundle params){
        // Both values are sent exactly as entered; this method does not compare them.
        String url = RequestAPI.baseSDKUrl+api_changepassword;
        String password1 = params.getString("password");    //密码一
        String password2 = params.getString("password2");        //密码二
        String requestLogin = "password1=***"+"password2=***";
        MyLogger.i("request :"+url+ "?"+requestLogin);
        RaldenorPublishAccount account = getCurrUser();
        if (account == null){
            MyLogger.e("还未登录帐号，请先登录");
            return;
        }
        String authorize = "Bearer " +account.access_token;
        String[] authorizes = {"Authorization",authorize};
        JsonObject obj = new JsonObject();
        obj.addProperty("password", password1);
        obj.addProperty("password2", password2);
        RequestAPI.post(url, authorizes,RequestHelper.getJSONRequest(obj), false, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                MyLogger.i("修改密码请求正常。");
                // Only the success path gives user feedback; a failed request just logs.
                RaldenorSDK.ins().showTipsLong("修改成功");
                RaldenorSDK.ins().pub.showUserCenter();
            }

            @Override
            public void onFailed() {
                MyLogger.e("修改密码请求时没有正确返回");
            }
        });
    }


    /**
     * 实名认证
     */
    public static void userVerify(Bundle params){
        // The Bundle keys realName and idCard are sent as the body fields real_name and id_card.
        String url = RequestAPI.baseSDKUrl+api_userverify;
        String realName = params.getString("realName");    //真实姓名
        String idCard = params.getString("idCard");        //身份证号码
        String requestLogin = "real_name="+realName+"id_card"+idCard;
        MyLogger.i("request :"+url+ "?"+requestLogin);
        RaldenorPublishAccount account = getCurrUser();
        if (account == null){
            MyLogger.e("还未登录帐号，请先登录");
            return;
        }
        String authorize = "Bearer " +account.access_token;
        String[] authorizes = {"Authorization",authorize};
        JsonObject obj = new JsonObject();
        obj.addProperty("real_name", realName);
        obj.addProperty("id_card", idCard);
        RequestAPI.post(url, authorizes,RequestHelper.getJSONRequest(obj), false, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try{
                    JSONObject jobj = (JSONObject)data;
                    MyLogger.i("实名认证请求正常。"+data);
                    // As with bindPhone, the refreshed account replaces the current user in memory
                    // only; the stored login record is not rewritten.
                    _currUser = RaldenorPublishAccount.createByJSON(jobj);
                    RaldenorSDK.ins().pub.showUserCenter();
                }catch (Exception e){
                    MyLogger.e("实名认证返回后解析失败"+e);
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("实名认证请求时没有正确返回");
            }
        });
    }

    /**
     * 进入在线客服
     */
    public static void concatCustom(){
        // Makes no request; it only shows the tip.
        RaldenorSDK.ins().showTipsLong("暂不支持");
    }

    /**
     * 获取渠道配置
     */
    public static void getSetting(final RaldeNorCallBackListener listener){
        // Both placeholders are substituted, so QUDAO_ID "3" and GAME_ID "12" give baseSDKUrl +
        // "/game/settings/3/12".
        String url = RequestAPI.baseSDKUrl+api_getParams;
        url = url.replace("{qudao_id}", RaldenorPublishCenter.QUDAO_ID).replace("{game_id}",RaldenorPublishCenter.GAME_ID);
        MyLogger.i("request " + url);
        RequestAPI.get(url, null, NEED_POPUP, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("请求参数结果返回:"+data.toString());
                    JSONObject obj = (JSONObject)data;
                    // The listener gets the JSONObject on success and null on a failed cast or
                    // request, so callers must accept null.
                    listener.onCallback(obj);
                }catch (Exception e){
                    MyLogger.e("参数返回数据解析异常"+e.toString());
                    listener.onCallback(null);
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("参数返回数据异常");
                listener.onCallback(null);
            }
        });
    }

    /**
     * 充值
     */
    public static void payOrder(RaldenorPayOrder orderInfo, final RaldeNorCallBackListener callback){
        // Returns without calling the callback when no user is signed in.
        String url = RequestAPI.baseSDKUrl+api_payorder;
        MyLogger.i("request " + url);
        RaldenorPublishAccount account = getCurrUser();
        if (account == null){
            MyLogger.e("还未登录帐号，请先登录");
            return;
        }
        String authorize = "Bearer " +account.access_token;
        String[] authorizes = {"Authorization",authorize};
        MyLogger.i("orderInfo.role_id = " + orderInfo.role_id);
        // The order bundle is converted twice, once for the log line and once for the request
        // body.
        MyLogger.i("body1:"+JSONUtils.bundleToJson(orderInfo.getBundle()));
        RequestAPI.post(url,authorizes,RequestHelper.getJSONRequest(JSONUtils.bundleToJson(orderInfo.getBundle())),false, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("获取支付参数结果:"+data.toString());
                    JSONObject obj = (JSONObject)data;
                    // Only the pay_order_id string reaches the callback; a reply without it throws
                    // and ends in the catch.
                    String payOrderId = obj.getString("pay_order_id");
                    callback.onCallback(payOrderId);
                }catch (Exception e){
                    MyLogger.e("获取支付参数数据异常"+e.toString());
                    // A parse failure is reported through onTXPInitFail with code -3, while a
                    // failed request below goes to onTXPPayFail with code -4.
                    RaldenorSDK.ins().pub.onTXPInitFail(-3,"获取支付参数数据异常"+e.toString());
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("获取支付返回数据异常");
                RaldenorSDK.ins().pub.onTXPPayFail(-4,"获取支付返回数据异常");
            }
        });
    }

    /**
     * 获取H5支付页面数据，"wechat"走微信，其余走支付宝
     */
    public static void getPayH5Order(String channel, RaldenorPayOrder orderInfo){
        String api = api_wxpay_h5order;
        // Any channel other than "wechat" selects the Alipay template; a null channel throws a
        // NullPointerException at equals.
        if(!channel.equals("wechat") )api = api_zfbpay_h5order;
        String url = RequestAPI.baseSDKUrl+api;
        url = url.replace("{game_id}",RaldenorPublishCenter.GAME_ID);
        MyLogger.i("request " + url);

        RaldenorPublishAccount account = getCurrUser();
        if (account == null){
            MyLogger.e("还未登录帐号，请先登录");
            return;
        }
        String authorize = "Bearer " +account.access_token;
        String[] authorizes = {"Authorization",authorize};
        // The body holds pay_order_id from orderInfo plus the int field qr_pay_mode.
        Bundle body = new Bundle();
        body.putString("pay_order_id",orderInfo.pay_order_id);
        body.putInt("qr_pay_mode",4);
        RequestAPI.post(url,authorizes,RequestHelper.getJSONRequest(JSONUtils.bundleToJson(body)), true, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("支付下单结果:"+data.toString());
                    // The reply's string form is shown in WebviewDialog, posted to uiHandler so
                    // the dialog is created on that handler's thread.
                    RaldenorSDK.ins().uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            WebviewDialog.showWebviewDialog(data.toString());
                        }
                    });
                }catch (Exception e){
                    MyLogger.e("支付下单返回数据异常"+e.toString());
                    // Parse failure uses code -2 and request failure -1, so onTXPPayFail receivers
                    // can tell these apart from payOrder's -4.
                    RaldenorSDK.ins().pub.onTXPPayFail(-2,"支付下单返回数据异常");
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("支付下单返回数据异常");
                RaldenorSDK.ins().pub.onTXPPayFail(-1,"支付下单返回数据异常");
            }
        });

    }


    /**
     * 上报数据
     */
    public static void report(RaldenorGameData data){
        // Uses baseDataUrl instead of baseSDKUrl and sends no Authorization header; Gson turns the
        // game data object's fields into the JSON body.
        String url = RequestAPI.baseDataUrl+RaldenorPublishManager.api_data_role;
        Gson gson = new Gson();
        JsonObject obj = gson.toJsonTree(data).getAsJsonObject();

        RequestBody body = RequestHelper.getJSONRequest(obj);
        MyLogger.i("上报数据到中心SDK"+obj.toString());
        RequestAPI.post(url, null,body,false, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try{
                    // The reply is only logged; callers of report get no result.
                    JSONObject jobj = (JSONObject)data;
                    MyLogger.i("上报请求返回正常。"+data);
                }catch (Exception e){
                    MyLogger.e("上报请求返回后解析失败"+e);
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("上报请求没有正确返回");
            }
        });
    }

    /**
     * 第三方登录
     */
    public static void thirdLogin(String api, Bundle bundle){
        // The api argument is a template from the caller; {game_id} and {channel} are replaced
        // when present, and other text is left as it is.
        String url = RequestAPI.baseSDKUrl + api;
        url = url.replace("{game_id}",RaldenorPublishCenter.GAME_ID);
        url = url.replace("{channel}",RaldenorPublishCenter.CHANNEL);
        // Appends the package file name and SDK version as query parameters, for example
        // "?txi_pkt_name=a.apk&txi_sdk_name=1.0".
        url += "?"+String.format("txi_pkt_name=%s&txi_sdk_name=%s",RaldenorSDK.ins().getPackageFileName(),RaldenorSDK.ins().getSDKVersion());
        MyLogger.i("第三方登录请求："+url);
        MyLogger.i("test1:"+bundle.toString());
        String jstr = JSONUtils.bundleToJson(bundle).toString();
        MyLogger.i("test2:"+jstr);
        // The Bundle is converted by JSONUtils, turned into text and parsed again by JsonParser
        // into a fresh JsonObject for the request body.
        JsonObject obj =new JsonParser().parse(jstr).getAsJsonObject();
        MyLogger.i("第三方登录请求参数："+obj.toString());
        RequestAPI.post(url, null,RequestHelper.getJSONRequest(obj),false, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("登录结果返回:"+data.toString());
                    // Follows the same sign-in sequence as login, so a third-party account is
                    // saved and taken into gameLogin.
                    _currUser = RaldenorPublishAccount.createByJSON((JSONObject)data);
                    signInState = true;
                    saveLoginUser();
                    gameLogin();
                }catch (Exception e){
                    MyLogger.e("解析返回用户信息报错"+e.getStackTrace());
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("登录请求返回异常");
            }
        });
    }



    /**
     * 第三方支付 - 第一步：下单，获取签名后的支付参数
     */
    public static void thirdPaySign(String api, Bundle bundle, final RaldeNorCallBackListener signCallback){
        // Same placeholder substitution as thirdLogin, but this call requires a signed-in user and
        // sends its bearer token.
        String url = RequestAPI.baseSDKUrl + api;
        url = url.replace("{game_id}",RaldenorPublishCenter.GAME_ID);
        url = url.replace("{channel}",RaldenorPublishCenter.CHANNEL);
        MyLogger.i("第三方支付请求1："+url);
        MyLogger.i("第三方支付请求2:"+bundle.toString());
        RaldenorPublishAccount account = getCurrUser();
        if (account == null){
            MyLogger.e("还未登录帐号，请先登录");
            return;
        }
        String authorize = "Bearer " +account.access_token;
        String[] authorizes = {"Authorization",authorize};
        JsonObject obj = JSONUtils.bundleToJson(bundle);
        MyLogger.i("第三方支付请求参数："+obj.toString());
        RequestAPI.post(url, authorizes,RequestHelper.getJSONRequest(obj),false, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("第三方下单返回:"+data.toString());
                    // The signed reply is converted back into a Bundle for signCallback; a null
                    // signCallback or a failed conversion ends in the catch with no other notice.
                    Bundle bundle = JSONUtils.jsonToBundle((JSONObject) data);
                    MyLogger.i("用签名后的JSONObject调startPay");
                    signCallback.onCallback(bundle);
                }catch (Exception e){
                    MyLogger.e("第三方下单返回报错"+e.getStackTrace());
                }
            }

            @Override
            public void onFailed() {
                MyLogger.e("第三方下单返回异常");
            }
        });
    }

    /**
     * 第三方支付 - 第二步：签名后给服务器发货
     */
    public static void thirdPayBack(String api, Bundle bundle, int retryCount, final RaldeNorCallBackListener payBackCallback) {
        // A retryCount of zero or less returns before any URL or request is built; any positive
        // value sends exactly one request.
        if (retryCount <= 0) {
            return;
        }
        String url = RequestAPI.baseSDKUrl + api;
        url = url.replace("{game_id}",RaldenorPublishCenter.GAME_ID);
        url = url.replace("{channel}",RaldenorPublishCenter.CHANNEL);
        MyLogger.i("第三方发货请求1："+url);
        MyLogger.i("第三方发货请求2:"+bundle.toString());
        RaldenorPublishAccount account = getCurrUser();
        if (account == null){
            MyLogger.e("还未登录帐号，请先登录");
            return;
        }
        String authorize = "Bearer " +account.access_token;
        String[] authorizes = {"Authorization",authorize};
        JsonObject obj = JSONUtils.bundleToJson(bundle);
        MyLogger.i("第三方发货请求参数："+obj.toString());
        RequestAPI.post(url, authorizes,RequestHelper.getJSONRequest(obj),false, new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    MyLogger.i("第三方发货返回:" + data.toString());
                    Bundle bundle = JSONUtils.jsonToBundle((JSONObject) data);
                    // payBackCallback may be null, in which case the delivery reply is only
                    // logged.
                    if (payBackCallback != null) {
                        payBackCallback.onCallback(bundle);
                    }
                } catch (Exception e) {
                    MyLogger.e("第三方发货返回解析报错" + e.getStackTrace()+"=&="+e.getMessage());

                }
            }

            @Override
            public void onFailed() {
                // Failure only logs; no callback or payment-failure notice is sent from here.
                MyLogger.e("第三方发货返回异常");
            }
        });
    }


}
