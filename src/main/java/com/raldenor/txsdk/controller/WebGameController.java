/*
 * Hosts the game inside a web view and connects the page to the native SDK. Once the SDK reports
 * its web view engine as ready, it creates the view, places it beneath the other children of the
 * base layout, exposes a "txApp" JavaScript bridge and loads the publisher's entry link. Page
 * events arrive through handlerJSEvent. apkMethodCall turns them into native actions or records
 * game and role data, and any callback registered for that event type is then forwarded.
 * Native-to-page calls are built as "JavaScript:" URLs and posted to the view by
 * executeJavaScript, which does nothing while no view exists. Lifecycle callbacks for the main
 * activity pause, resume and destroy the view, and startPay depends on the last game data
 * reported.
 */
package com.raldenor.txsdk.controller;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.JSEventType;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.TxJSInterface;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.common.RaldenorGameData;
import com.raldenor.txsdk.common.RaldenorMiscData;
import com.raldenor.txsdk.common.RaldenorPayOrder;
import com.raldenor.txsdk.common.RaldenorPublishAccount;
import com.raldenor.txsdk.manager.RaldenorVideoPlayerManager;
import com.raldenor.txsdk.publish.RaldenorPublishManager;
import com.raldenor.txsdk.res.ResPath;
import com.raldenor.txsdk.utils.FileUtils;
import com.raldenor.txsdk.utils.JSONUtils;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.webView.RaldenorWebView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as one step in the SDK's step sequence and as a lifecycle listener whose callbacks only
 * react to the base controller's main activity.
 */
public class WebGameController implements IStepHandler, Application.ActivityLifecycleCallbacks {

    /**
     * Step state: 0 before doing runs, 1 while the web view is being set up, 2 once stepOver has
     * run.
     */
    private int _state = 0;
    private RaldenorWebView mWebView;
    /**
     * Counts retries while waiting for the engine and only alternates the progress text; it is
     * reset to 0 once the engine is ready.
     */
    private int waitTime = 0;

    private boolean isEnableLocalCacheChecked = false;
    private Boolean isFirstLogin = true;
    /**
     * The last URL given to showWebView, or empty if none has been given yet; onBackPressed treats
     * empty as "no game loaded".
     */
    private String webUrl = "";
    /**
     * Maps an event type to a callback name; registJSEvent fills it and handlerJSEvent reads it,
     * and a second registration for the same type replaces the first.
     */
    public HashMap<Integer, String> methodMap = new HashMap<>();
    /**
     * Set only by a successful updateGameData; startPay refuses to build an order while this is
     * null.
     */
    public RaldenorGameData lastGameData;
    /**
     * Replaced as a whole by uploadStoreProduct and left at its previous value when parsing fails.
     */
    public HashMap<String, String> productMap;
    public RaldenorMiscData lastMiscData;
    public String mediaUrl;
    public WebGameController() {

    }

    @Override
    public int getState() {
        return _state;
    }

    @Override
    public void setState(int state) {
        this._state = state;
    }

    @Override
    public void doing() {
        // Marks the step as in progress before polling, so getState reads 1 while the engine is
        // still starting.
        this.setState(1);
        addWebViewToStage();
    }

    private void stepOver() {
        // Sets state 2 before notifying the SDK with MSG_STEP_OVER, so the state is already final
        // when that message is handled.
        this.setState(2);


        MyLogger.i("-----------------完成游戏登录----------------");
        MyLogger.i("                               ");
        RaldenorSDK.ins().sendEmptyMessage2SDK(RaldenorSDK.MSG_STEP_OVER);
    }

    public void destroy() {

    }

    public void addWebViewToStage() {
        // Polls every 1500 ms through delayCall until isWebViewInit is true. The counter makes
        // tries 1 and 2 show "..." and try 3 show "......", and this repeats every three tries.
        final BaseController base = RaldenorSDK.ins().base;
        if (!RaldenorSDK.ins().isWebViewInit) {
            if (++waitTime % 3 == 0) {
                base.setTxUpdateText("Waiting engine init......");
            } else {
                base.setTxUpdateText("Waiting engine init...");
            }
            //webview等引擎初始化成功
            RaldenorSDK.ins().delayCall(new RaldeNorCallBackListener() {
                @Override
                public void onCallback(Object obj) {
                    addWebViewToStage();
                }
            }, 1500, true);
        } else {
            waitTime = 0;
            base.setTxUpdateText(RaldenorSDK.ins().getActivity().getString(R.string.enter_game_step_7));
            // Creating the view and changing the layout are posted to uiHandler, so this method
            // can be called from the delayCall callback as well.
            RaldenorSDK.ins().uiHandler.post(new Runnable() {
                public void run() {
                    // Keeps a single view. Later calls reuse it, and a new one is created only
                    // after onActivityDestroyed has cleared the field; enterGame runs in both
                    // cases.
                    if (null == mWebView) {
                        mWebView = new RaldenorWebView(RaldenorSDK.ins().getActivity(), null);
                        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );

                        // Index 0 puts the web view beneath the layout's existing children, so the
                        // background image and login controls shown later stay on top.
                        RaldenorSDK.ins().base.relativeLayout.addView(mWebView, 0, params);
                        RaldenorWebView.setWebContentsDebuggingEnabled(RaldenorSDK.ins().isDebug);
                        mWebView.setVerticalScrollBarEnabled(false);
                        mWebView.setHorizontalScrollBarEnabled(false);

                        // "txApp" is the name the page-side scripts use, for example the
                        // window.txApp.enterLogin call built in forceReport.
                        mWebView.addJavascriptInterface(new TxJSInterface(), "txApp");
                        MyLogger.i("addXWalkView2Stage finished");
                    }
                    enterGame();
                }
            });
        }
    }

    public void clearCacheHandler() {
        Activity activity = RaldenorSDK.ins().getActivity();
        Context ctx = RaldenorSDK.ins().base.context;

        // Each cleanup sits in its own try block, so a failure on the okhttp folder does not stop
        // the web view cleanup. Only the second block decides which toast is shown.
        try {
            File okhttpcache_folder = new File(ResPath.getCacheFolderPath(), "okhttpcache");
            if(okhttpcache_folder.exists()) {
                MyLogger.i("开始清除okhttp缓存");
                if (okhttpcache_folder.isDirectory()) {
                    FileUtils.clearFolder(okhttpcache_folder, 0);
                } else {
                    okhttpcache_folder.delete();
                }
            }
        } catch (Exception e) {
            MyLogger.w("清理okhttp缓存报错");
        }
        try {
            ctx.getApplicationContext().deleteDatabase("webview.db");
            ctx.getApplicationContext().deleteDatabase("webviewCache.db");
            FileUtils.clearFolder(ctx.getApplicationContext().getCacheDir(), 0);
            // deleteSharedPreferences exists only from API 24 (N), hence the version guard.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ctx.getApplicationContext().deleteSharedPreferences("WebView.SharedPreferences");
            }
            if(mWebView!=null) {
                // Only the view's own cache clearing is posted to uiHandler; the database and file
                // deletions above run on the caller's thread.
                RaldenorSDK.ins().uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.clearCache(true);
                        mWebView.clearFormData();
                    }
                });
            }
            String success = activity.getString(R.string.apk_clearchache_success);
            RaldenorSDK.ins().showTipsLong(success);
        } catch (Exception e) {
            e.printStackTrace();
            String fail = activity.getString(R.string.apk_clearchache_fail);
            RaldenorSDK.ins().showTipsLong(fail);
        }
    }

    public void enterGame() {
        String enterlink = RaldenorSDK.ins().pub.getEnterLink();
        // An empty entry link means login has not finished yet. Nothing is loaded, and a later
        // call is expected to supply the link.
        if (!enterlink.isEmpty()) {
            if(mWebView != null) {
                showWebView(enterlink);
            }else{
                MyLogger.e("意外:mWebview为null ---> 1");
            }
        }else {
            MyLogger.i("------> webview初始化成功,等待完成登录. enterlink为空");
            return;
        }
    }

    public void showWebView(final String url) {
        // The URL is stored before the null check, so getWebUrl, refreshWebview and onBackPressed
        // see it even if the view is missing.
        webUrl = url;
        MyLogger.i("开始进入游戏:"+url);
        // The background image is hidden after 2000 ms, and only if a user is logged in at that
        // moment; a logout within that window keeps it visible.
        RaldenorSDK.ins().delayCall(new RaldeNorCallBackListener() {
            @Override
            public void onCallback(Object obj) {
                if (RaldenorSDK.ins().pub.loginUser == null) return;
                RaldenorSDK.ins().base.hideBgImage();
            }
        },2000, true);
        if(mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    MyLogger.i("showWebView:"+url);
                    mWebView.loadUrl(url);
                    // Resuming after loadUrl undoes any pause left by hideWebView or
                    // onActivityPaused.
                    mWebView.onResume();
                    mWebView.resumeTimers();
                }
            });
        }else{
            MyLogger.e("意外:mWebview为null ---> 2");
        }
        // Only clears the flag on the first call; no other first-login action is taken here.
        if (isFirstLogin) {
            //登录后第一次进入webview进行的操作
            isFirstLogin = false;
        }
    }
    public void hideWebView(){
        //能在只在界面上对WebView隐藏，又不消耗WebView引擎
        if(mWebView==null)return;
        // Pauses the view and its timers but keeps it attached, so resumeWebView or showWebView
        // can bring it back without creating it again.
        mWebView.onPause();
        mWebView.pauseTimers();
    }
    public void resumeWebView(){
        if(mWebView==null)return;
        // Reverses hideWebView: the timers first, then the view itself.
        mWebView.resumeTimers();
        mWebView.onResume();
    }




    /************************************************************
     *                 接口参数对接方法                           *
     ************************************************************/
    public String getWebUrl() {
        return webUrl;
    }

    private void apkMethodCall(int eventType, String data) {
        final BaseController base = RaldenorSDK.ins().base;
        // Two switches run one after the other: the first handles native actions and the second
        // handles game data notifications. APK_REPORTDATA is matched only by the second.
        switch (eventType) {
            case JSEventType.APK_SHOW_WAIT:
                base.showWaitDialog(
                        "login".equals(data) ? R.string.apk_login_tips_2 : R.string.apk_pay_wait);
                break;
            case JSEventType.APK_HIDE_WAIT:
                base.hideWaitDialog();
                break;
            case JSEventType.APK_SHOW_TOAST:
                RaldenorSDK.ins().showTipsLong(data);
                break;
            case JSEventType.APK_EXIT_APP:
                // Only the exact string "true" exits at once; any other value goes through reqExit
                // instead.
                if ("true".equals(data)) {
                    RaldenorSDK.ins().exit();
                } else {
                    RaldenorSDK.ins().reqExit();
                }
                break;
            case JSEventType.APK_LINK_BROWSER:
                txLinkToBrowserURL(data);
                break;
            case JSEventType.APK_SAVE_FILE:
                txSaveFile(data);
                break;
            case JSEventType.APK_BACKTOLOGIN://退出登录
                MyLogger.i(" -  - --- -- - backtologin called");
                // Case-sensitive: "True" or null turn auto login off, and the login button is
                // shown instead.
                Boolean autoLogin = "true".equals(data) ? true : false;
                // The publisher account is logged out before the UI returns to login, so
                // preSDKLogin starts without a user.
                RaldenorSDK.ins().pub.loginOut("");
                backToLogin(autoLogin);
                break;
            case JSEventType.APK_ACCOUNT_LOGINOUT:
                loginout();
                break;
            case JSEventType.APK_ACCOUNT_SWITCH:
                RaldenorSDK.ins().pub.loginOut("");
                // Switching accounts always returns with auto login, unlike APK_BACKTOLOGIN, which
                // lets the page choose.
                backToLogin(true);
                break;
            case JSEventType.APK_START_PAY://调用第三方支付
                startPay(data);
                break;
            case JSEventType.APK_CLEAR_CACHE:
                // clearCacheHandler catches its own file errors; this catch covers anything thrown
                // outside those blocks, such as a missing activity.
                try {
                    clearCacheHandler();
                }catch (Exception e){
                    MyLogger.e("清除缓存报错了。"+e.getMessage());
                }
                break;
            case JSEventType.APK_LOG_UPLOAD:
                MyLogger.i("-------准备上传日志 -----------");
                RaldenorSDK.ins().postAppLog();
                break;
            case JSEventType.APK_PLAY_VIDEO:
                MyLogger.i("------------播放视频------------");
                tryPlayVideo(data);
                break;
            case JSEventType.APK_STORE_PRODUCT:
                MyLogger.i("----------更新商品---------------");
                uploadStoreProduct(data);
            break;
            default:
                break;
        }
        switch (eventType) {
            /*******************以下是游戏通知SDK**********************/
            case JSEventType.GAME_ENTER_LOGIN://浏览器登录,设置account相关信息
                // Order matters. The account and cdn are stored first, then the device parameters
                // are pushed, then the login result is sent; the two scripts run in posting order
                // on the view's queue.
                initGameAccount(data);
                setGameDevice();
                sendEnterLoginBack();
                break;
            case JSEventType.APK_REPORTDATA:
            case JSEventType.GAME_ENTER_SERVER:
            case JSEventType.GAME_CREATE_ROLE:
            case JSEventType.GAME_ROLE_LEVELUP:
            case JSEventType.GAME_ROLE_BIRTHUP:
            case JSEventType.GAME_ROLE_BIRTHTASK:
            case JSEventType.GAME_CHAPTER_UP:
            case JSEventType.GAME_VIP_UP:
            case JSEventType.GAME_TASK_COMMIT:
            case JSEventType.GAME_GUIDE_COMMIT:
            case JSEventType.GAME_BUY_ITEM:
                //接收到游戏数据
                updateGameData(eventType, data);
                break;
            default:
                break;
        }
    }

    private void uploadStoreProduct(String data){
        try{
            // On a parse failure the exception is only logged, and the previous product map stays
            // in use.
            this.productMap = JSONUtils.parseVo(data,HashMap.class);
        }catch (Exception e){
            MyLogger.e("更新商品价格失败");
        }
    }

    private void tryPlayVideo(final String data) {
        final RaldenorVideoPlayerManager manager = RaldenorVideoPlayerManager.getIns();
        // The completion callback is installed before playback is scheduled, and playback is
        // deferred by 1 ms through delayCall.
        manager.setCompleteCallback(new RaldeNorCallBackListener(){
            @Override
            public void onCallback(Object obj) {
                //视频播放完成
                MyLogger.d("video play complete:"+ obj);
                // The callback value is placed into the script unquoted. For example, an object
                // whose text is "1" produces TxGame.videoPlayCallback(1).
                videoPlayComplete(obj.toString());
            }
        });
        MyLogger.d("will play video :"+data);
        RaldenorSDK.ins().delayCall( new RaldeNorCallBackListener(){
            @Override
            public void onCallback(Object obj) {
                manager.showVideoPlayer(data);
            }
        },1,true);
    }
    private void videoPlayComplete(String data){
        // The if guard makes the call a no-op on pages that define no videoPlayCallback.
        String script = "if(TxGame.videoPlayCallback)TxGame.videoPlayCallback("+data+")";
        String cmd = "JavaScript:"+script;
        MyLogger.i(""+cmd);
        try {
            executeJavaScript(cmd);
        } catch (Exception e) {
            MyLogger.e("给游戏传递参数报错");
        }
    }

    private void initGameAccount(String data) {
        MyLogger.i("玩家登录了游戏------");
        try {
            // "account", "agent" and "cdn" are required, and "channel_id" defaults to 0. For
            // example, {"account":"a","agent":3,"cdn":"c"} stores channel 0, while a missing "cdn"
            // throws before anything is stored.
            JSONObject obj = new JSONObject(data);
            String account = obj.getString("account");
            int agent = obj.getInt("agent");
            String cdn = obj.getString("cdn");
            int channel = (obj.has("channel_id")) ? obj.getInt("channel_id") : 0;
            Bundle bundle = TxGameData.getIns().account;
            bundle.putString("account", account);
            bundle.putInt("agent", agent);
            bundle.putString("cdn", cdn);
            bundle.putInt("channel", channel);

            // Overwrites the global cdnUrl with the value sent by the page; this line is reached
            // only when all required fields parsed.
            RaldenorConfig.cdnUrl = cdn;
            MyLogger.w("-------------------->重要<--------------------");
            MyLogger.w("修改了cdn:"+cdn);
            MyLogger.w("-------------------->重要<--------------------");

        } catch (JSONException ex) {
            MyLogger.e("帐号数据解析失败");
        }
    }
    @Deprecated
    public void setGameDevice() {
        JsonObject dev = new JsonObject();
        dev.addProperty("brand", Build.BRAND);
        dev.addProperty("model", Build.MODEL);
        dev.addProperty("device", Build.DEVICE);

        int language = RaldenorSDK.ins().curLangTag;
        String location = Locale.getDefault().getDisplayCountry();
        dev.addProperty("language", language);
        dev.addProperty("location", location);
        String gameLocalCache = InitConfig.getSetting("GAME_LOCAL_CACHE");
        // The flag is "1" only when GAME_LOCAL_CACHE is exactly "1"; a missing or different
        // setting gives "0".
        boolean isNeedGameLocal = "1".equals(gameLocalCache);
        String okhttpFlag = isNeedGameLocal ? "1" : "0";
        dev.addProperty("okhttp",okhttpFlag);
        dev.toString();

        // Merges brand, model and okhttp into TxGame.tparams, creating the object if absent and
        // keeping any keys the page already set.
        String script = "(function(){var t=TxGame.tparams||{};t.brand='"+Build.BRAND+ "',t.model='"+Build.MODEL+"',t.okhttp='"+okhttpFlag+"';TxGame.tparams=t})();";
        String cmd = "JavaScript:" + script;
        MyLogger.i("" + cmd);
        try {
            executeJavaScript(cmd);
        } catch (Exception e) {
            MyLogger.e("设备信息赋值失败");
        }

    }

    public void sendEnterLoginBack() {
        //通知游戏登录结果和附加信息
        JsonObject msg = new JsonObject();
        msg.addProperty("currencyCode", RaldenorSDK.ins().getCurrencyCode());
        // Passes a JSON object literal such as {"currencyCode":"..."} as the argument; the guard
        // skips pages without the handler.
        String script = "if(TxGame.sendEnterLoginBack)TxGame.sendEnterLoginBack("+msg.toString()+")";
        String cmd = "JavaScript:"+script;
        MyLogger.i("" + cmd);
        try {
            executeJavaScript(cmd);
        } catch (Exception e) {
            MyLogger.e("给游戏传递参数报错");
        }
    }

    public void forceReport() {
        //apk直接调用进行登录
        String script = "if(!TxGame.SDK_gameLogin)TxGame.SDK_gameLogin=function(){var send={cdn:(TxGame.tparams && TxGame.tparams.cdn) || (window.config && window.config.cdn)};  var cfgStr = JSON.stringify(send); if(window.txApp && window.txApp.enterLogin)window.txApp.enterLogin(cfgStr);};TxGame.SDK_gameLogin()";
        String cmd = "JavaScript:"+script;
        MyLogger.i("" + cmd);

        try {
            executeJavaScript(cmd);
        } catch (Exception e) {
            MyLogger.e("强制调用webview,enterLogin失败:"+e.getMessage());
        }
    }
    public void showGameLock() {
        // This script has no guard, and the catch only sees errors raised while posting, since the
        // script itself runs later in the page.
        String cmd = "JavaScript:TxGame.SDK_showLockView()";
        MyLogger.e("" + cmd);

        try {
            executeJavaScript(cmd);
        } catch (Exception e) {
            MyLogger.e("游戏内未定义SDK_showLockView方法");
        }
    }
    public void hideGameLock() {
        String cmd = "JavaScript:TxGame.SDK_hideLockView()";
        MyLogger.e("" + cmd);

        try {
            executeJavaScript(cmd);
        } catch (Exception e) {
            MyLogger.e("游戏内未定义SDK_hideLockView方法");
        }
    }
    public void showPayPopup(String data){
        // The data is wrapped in double quotes, so it reaches the page as a JavaScript string
        // literal.
        String script = "if(TxGame.showPayPopup)TxGame.showPayPopup(\""+data+"\")";
        String cmd = "JavaScript:"+script;
        MyLogger.i("" + cmd);
        try {
            executeJavaScript(cmd);
        } catch (Exception e) {
            MyLogger.e("拉起游戏内充值弹窗报错");
        }
    }
    public void startPay(String data) {
        MyLogger.i("调用第三方支付"+data);

        // Payment needs the role info that only a game data report provides, so it is refused
        // until one has been parsed.
        if (lastGameData == null) {
            MyLogger.e("需要先上报游戏数据才可拉起支付");
            return;
        }
        RaldenorPublishAccount account = RaldenorPublishManager.getCurrUser();
        RaldenorPayOrder order = new RaldenorPayOrder();
        // A malformed product JSON or a failing setter aborts before the publisher is asked to
        // pay.
        try {
            JSONObject json = new JSONObject(data);
            order.setAccount(account);
            order.setRoleInfo(lastGameData);
            order.setProductInfo(json);
        } catch (Exception ex) {
            MyLogger.e("游戏支付数据异常"+ex.toString());
            return;
        }

        RaldenorSDK.ins().pub.startPay(order);

    }

    public void loginout(){
        MyLogger.i("========= start login out ===========");
        // The SDK logout runs on the calling thread; returning to login is posted to uiHandler and
        // always uses auto login.
        RaldenorSDK.ins().loginOut();
        RaldenorSDK.ins().uiHandler.post(new Runnable(){
            @Override
            public void run() {
                MyLogger.i("========= start back to login ===========");
                backToLogin(true);
            }
        });
    }

    public void refreshWebview() {
        // Reloads the stored URL through showWebView, which also repeats the delayed background
        // hiding.
        RaldenorSDK.ins().uiHandler.post(new Runnable(){
            @Override
            public void run() {
                String url = getWebUrl();
                showWebView(url);
            }
        });
    }

    public void backToLogin(Boolean autoLogin) {
        // A failure while hiding is only logged, so the background and the login flow still
        // proceed.
        try {
            hideWebView();
        } catch (Exception e) {
            MyLogger.w("webview error:"+e.getMessage());
        }
        BaseController base = RaldenorSDK.ins().base;
        base.showBgImage();
        // true restarts the publisher's login at once; false leaves the user at the login button.
        if(autoLogin){
            RaldenorSDK.ins().pub.preSDKLogin();
        }else{
            base.showLoginBtn();
        }
    }

    public void txPlayerShare(String data) {
        RaldenorSDK.ins().pub.thirdMethodCall( "playerShare", data);
    }

    public void playerShareCallBack(int data) {
        // The int is put in parentheses, so 1 gives "JavaScript:TxGame.SDK_shareCallBack(1)". This
        // call has no try block, unlike the other script senders.
        String param = "(" + data + ")";
        String cmd = "JavaScript:" + "TxGame.SDK_shareCallBack" + param;
        MyLogger.e("" + cmd);

        executeJavaScript(cmd);
    }

    public void txLinkToBrowserURL(String data) {
        Uri uri = Uri.parse(data);
        // ACTION_VIEW lets the system choose a handler; when none exists,
        // ActivityNotFoundException is caught and logged.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            RaldenorSDK.ins().getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyLogger.e("无法打开链接:" + data);
        }
    }

    public void txSaveFile(String data) {
        try {
            // Expects {"path":...,"data":...}. Both paths are canonicalised, which resolves ".."
            // and links, and the folder gets a trailing separator, so a sibling folder such as
            // "saves2" does not pass as inside "saves".
            JSONObject json = new JSONObject(data);
            File file = new File(json.getString("path"));
            String folder = new File(ResPath.getSaveFolderPath()).getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(folder)) {
                MyLogger.e("写入BASE64文件报错:路径不在存档目录内 " + file);
                return;
            }
            FileUtils.writeFileByString(file.getPath(), json.getString("data"));
            return;
        } catch (JSONException | IOException ex) {
            MyLogger.e("写入BASE64文件报错");
        }

    }

    public void executeJavaScript(final String jsCode) {
        if(mWebView==null)return ;
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // A "JavaScript:" URL runs the script in the current page. Posting to the view
                // queues calls from any thread in order, and calls made while the view is null are
                // dropped.
                mWebView.loadUrl(jsCode);
            }
        });
    }
    public void executeJavaScriptWithParam(String method, String param) {
        // The method name fills both the guard and the call, so method "TxGame.f" with param "1"
        // gives "if(TxGame.f)TxGame.f(1)". The param is inserted unquoted.
        String script = "if({1}){2}({3})";
        script = script.replace("{1}",method);
        script = script.replace("{2}",method);
        script = script.replace("{3}",param);
        String cmd = "JavaScript:"+script;
        MyLogger.i(""+cmd);
        try {
            executeJavaScript(cmd);
        } catch (Exception e) {
            MyLogger.e("调用游戏内方法报错:"+method+param);
        }
    }
    public String getPayFlag() {
        return RaldenorSDK.ins().pub.getPayFlag();
    }

    public void onBackPressed(){

        // Without a view or a loaded URL the SDK's exit request handles the back press; otherwise
        // the page's SDK_doWindowBack decides.
        if(mWebView == null || getWebUrl().equals("")){
            MyLogger.i("直接退出");
            RaldenorSDK.ins().reqExit();
        }else{
            MyLogger.i("从页面退出");
            String cmd = "JavaScript:TxGame.SDK_doWindowBack()";
            MyLogger.e("" + cmd);
            executeJavaScript(cmd);
        }
    }

    /************************************************************
     *                 游戏数据上报                              *
     ************************************************************/
    public void updateGameData(int eventType, String data) {
        // Fresh objects are built on every call. A parse failure returns before the last data is
        // overwritten, so the previous report stays in place and nothing is reported.
        MyLogger.i("接收到游戏数据："+data);
        RaldenorGameData gamedata = new RaldenorGameData();
        RaldenorMiscData miscdata = new RaldenorMiscData();
        gamedata.setAccount(RaldenorPublishManager.getCurrUser());
        MyLogger.i("game data update data" + gamedata.username);
        gamedata.eventType = eventType;
        try{
            JSONObject dataObj = new JSONObject(data);
            gamedata.setInfo(dataObj);
            miscdata.setInfo(dataObj);
        }catch(Exception e){
            MyLogger.i("游戏数据解析失败"+e);
            e.printStackTrace();
            return;
        }
        lastGameData = gamedata;
        lastMiscData = miscdata;
        Bundle hero = TxGameData.getIns().hero;
        hero.putInt("serverId", gamedata.server_id);
        // roleId is removed first so that a non-numeric id leaves no stale value from an earlier
        // role. For example, "42" stores 42, while "abc" leaves roleId absent.
        hero.remove("roleId");
        try {
            hero.putInt("roleId", Integer.parseInt(gamedata.role_id));
        } catch (NumberFormatException e) {
            MyLogger.i("角色id不是数字："+gamedata.role_id);
        }
        //发送事件到SDK
        RaldenorSDK.ins().pub.reportGameData( gamedata);
        return;
    }


    @Override
    public void onActivityResumed(Activity activity) {
        // Only the base controller's main activity counts; lifecycle events from other activities
        // are ignored.
        if(activity == RaldenorSDK.ins().base.main){
            if(mWebView!=null){
                mWebView.resumeTimers();
                // Restores timers and visibility after onActivityPaused called hideWebView.
                mWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(activity == RaldenorSDK.ins().base.main){
            hideWebView();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(activity == RaldenorSDK.ins().base.main){
            if(mWebView!=null){
                // Clearing the field makes executeJavaScript a no-op, and the next
                // addWebViewToStage creates and attaches a new view.
                mWebView.destroy();
                mWebView = null;
            }
        }
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public void registJSEvent(int eventType, String callback) {
        // The callback name is later passed to thirdMethodCall together with the event's raw data.
        methodMap.put(eventType, callback);
    }

    public void handlerJSEvent(int eventType, String data) {
        // Native handling runs first, then the registered callback, if any, receives the same
        // data; a missing or empty callback name is skipped.
        apkMethodCall(eventType, data);
        MyLogger.i("收到JS事件，类型："+eventType);
        if(methodMap!=null){
            methodMap.keySet().size();

            String callback = methodMap.get(eventType);
            if(callback!=null && !callback.isEmpty()){
                RaldenorSDK.ins().pub.thirdMethodCall(callback, data);
            }
        }

    };
    public void audioRecord(int eventType){
    }
}
