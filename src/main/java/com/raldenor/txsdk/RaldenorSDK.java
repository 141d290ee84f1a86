/*
 * Serves as the single process-wide entry point that a host app drives in a fixed order.
 * initApplication loads InitConfig settings and picks the SDK and data server URLs. initActivity
 * binds the main activity's widgets, crash handling and lifecycle callbacks, then builds the step
 * controllers, while initSDK and showLogin forward to the publish controller. The step flow
 * advances each time the main activity resumes or a MSG_STEP_OVER message reaches the internal
 * handler. Other members show exit, alert and language dialogs, send error, watch and log reports
 * built from config, device id and hero data, and report package, language and currency details;
 * many of them read the shared BaseController and PublishSDKController, so initApplication and
 * initActivity must run first.
 */
package com.raldenor.txsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.common.RaldenorPublishCenter;
import com.raldenor.txsdk.controller.AgreementController;
import com.raldenor.txsdk.controller.BaseController;
import com.raldenor.txsdk.controller.CpiAbiController;
import com.raldenor.txsdk.controller.OBBController;
import com.raldenor.txsdk.controller.PermissionController;
import com.raldenor.txsdk.controller.ResourceController;
import com.raldenor.txsdk.controller.StepController;
import com.raldenor.txsdk.controller.RaldenorLoginController;
import com.raldenor.txsdk.controller.TxGameData;
import com.raldenor.txsdk.controller.UpdateController;
import com.raldenor.txsdk.controller.WebGameController;
import com.raldenor.txsdk.debugtool.TxGestureListener;
import com.raldenor.txsdk.frags.FragmentManager;
import com.raldenor.txsdk.lang.LangType;
import com.raldenor.txsdk.manager.LogFileManager;
import com.raldenor.txsdk.net.NetRequestListener;
import com.raldenor.txsdk.net.RequestAPI;
import com.raldenor.txsdk.net.RequestHelper;
import com.raldenor.txsdk.publish.PublishSDKController;
import com.raldenor.txsdk.utils.CCIDUtils;
import com.raldenor.txsdk.utils.CrashHandler;
import com.raldenor.txsdk.publish.IRaldenorPublishListener;
import com.raldenor.txsdk.utils.MetaDataUtils;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.SoftHideKeyBoardUtil;
import com.raldenor.txsdk.utils.ToastUtil;
import com.raldenor.txsdk.utils.TxSharedPreference;

import java.io.File;
import java.io.IOException;
import java.util.Currency;
import java.util.Locale;

import okhttp3.RequestBody;

@SuppressWarnings("unused")
public class RaldenorSDK {
    /**
     * Lazily created by the first ins() call and held in a static field, so it and its controllers
     * survive the activity relaunch done in switchLanguageByType.
     */
    private static RaldenorSDK _ins;

    /**
     * Host app identity, copied in by initApplication; isDebug is also handed to the publish
     * controller in initActivity.
     */
    public String appId = "";
    public int versionCode = 0;
    public String versionName = "";
    public Boolean isDebug = false;
    //游戏启动的时间戳
    public long startTimestamp = 0;
    //语言管理
    public int curLangTag;
    /**
     * Raw id strings from the comma-separated LANGUAGE_SETTING entry, parsed once by
     * getDefaultLocaleId or getLangs and never reset afterwards.
     */
    private String[] langIds;

    /**
     * Parallel to langIds: entry i is the LangType display name for id langIds[i], filled once by
     * getLangs.
     */
    private String[] langs;
    //基础构建
    public BaseController base;
    //UI处理控制器
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    //Open SDK Handler
    private Handler mySDKHandler = new MySDKHandle();
    //Login Controller
    public RaldenorLoginController loginController;
    //步骤处理器
    public StepController step;
    //Update Controller
    public UpdateController updateController;
    //OBB Controller
    public OBBController obb;
    //协议处理器
    public AgreementController agreement;
    //权限处理器
    public PermissionController permission;
    //游戏核心脚本处理器
    public WebGameController gameController;
    //b包处理器
    public CpiAbiController abi;
    //发布SDK的处理器
    public PublishSDKController pub;
    //资源处理器
    public ResourceController res;
    //
    //  ##### 开关设置
    public boolean isWebViewInit = true;
    //游戏退出使用第三方SDK弹出框,可以当玩家点击退出时传递参数给SDK
    public boolean useThirdExit = false;
    //游戏协议使用三方SDK的协议
    public boolean useThirdAgreement = false;
    //是否打开DebugTool
    public boolean enableDebugTool = true;
    //实例
    public static RaldenorSDK ins() {
        // Creates the instance on first use only; later calls return the same object.
        if (_ins == null) _ins = new RaldenorSDK();
        return _ins;
    }

    private void init() {
        MyLogger.i("初始化完成");
        MyLogger.i("is init config :" + InitConfig.isInit);
        // Stored in seconds since the epoch, not milliseconds.
        startTimestamp = System.currentTimeMillis() / 1000;
        LogFileManager.ins().retainLogFile();
    }
    //配置SDK框架的一些信息
    public void initApplication(Context context, String appId, int versionCode, String versionName, Boolean isDebug) {
        MyLogger.i("initApplication");

        //设置基础信息
        base = new BaseController();
        base.context = context;
        this.appId = appId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.isDebug = isDebug;

        //加载配置
        try {
            // The callback sets the publish ids, device id and server URLs before calling init();
            // an IOException here is only logged and setup continues with the toast and gesture
            // detector.
            InitConfig.load(new RaldeNorCallBackListener<Void>() {
                @Override
                public void onCallback(Void data) {
                    //发布渠道信息
                    RaldenorPublishCenter.GAME_ID = InitConfig.getSetting("PUBLISH_GAME_ID");
                    RaldenorPublishCenter.QUDAO_ID = InitConfig.getSetting("PUBLISH_QUDAO_ID");
                    RaldenorPublishCenter.CHANNEL = InitConfig.getSetting("PUBLISH_CHANNEL");
                    RaldenorPublishCenter.CCID = CCIDUtils.getUniqueId(context);
                    String baseUrl = InitConfig.getSetting("PUBLISH_SDK_BASE");
                    // A full https URL in PUBLISH_SDK_BASE is used as is, with PUBLISH_DATA_BASE
                    // as the data URL; otherwise the value acts as a flag where "1" selects the
                    // formal constants and anything else, for example "0", selects the dev
                    // constants.
                    if(baseUrl.contains("https://")) {
                        RequestAPI.baseSDKUrl = baseUrl;
                        RequestAPI.baseDataUrl = InitConfig.getSetting("PUBLISH_DATA_BASE");
                    }
                    else {
                        Boolean isFormal = "1".equals(baseUrl);
                        RequestAPI.baseSDKUrl = isFormal ? RequestAPI.FORMAL_BASESDK_URL : RequestAPI.DEV_BASESDK_URL;
                        RequestAPI.baseDataUrl = isFormal ? RequestAPI.FORMAL_DATA_URL : RequestAPI.DEV_DATA_URL;
                    }
                    RaldenorSDK.ins().init();
                }
            });
        } catch (IOException e) {
            MyLogger.e("未正确加载init");
        }

        //Init Toast
        ToastUtil.initialize((Application) context);

        //GestureDetector
        gestureDetector = new GestureDetector(context,new TxGestureListener());

    }

    /**
     * 框架的Activity初步构建
     * 如果需要先构建WebView,则先调用
     *
     * @param activity
     */
    public void preInitActivity(Activity activity) {
        MyLogger.i("preInitActivity");
        initWebView(activity);
    }
    //通过传入的控件配置界面
    public void initActivity(Activity activity, View[] views, FrameLayout layout) {
        MyLogger.i("initActivity");
        // Requires initApplication to have run first, since base is created there.
        base.main = activity;
        //
        base.txUpdate = (views.length > 0) ? (TextView) views[0] : null;
        base.bgImage = (views.length > 1) ? (ImageView) views[1] : null;
        base.updateProgress = (views.length > 2) ? (ProgressBar) views[2] : null;
        base.loginBtn = (views.length > 3) ? (Button) views[3] : null;
        base.video = (views.length > 4) ? (VideoView) views[4] : null;
        base.relativeLayout = (views.length > 5) ? (RelativeLayout)views[5] : null;
        base.ageIcon = (views.length > 6) ? (ImageView) views[6] : null;
        //CrashHandler
        CrashHandler.getInstance().init(base.context.getApplicationContext(), (Application) base.context, new CrashHandler.UpdataErrorInfoLinster() {
            @Override
            public void onUpdataErrorinfo(String info) {
                Intent intent = new Intent(activity, com.raldenor.txsdk.utils.CrashDialog.class);
                intent.putExtra("errMsg", info);
                MyLogger.e("crash by:" + info);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        //set Fragment area
        FragmentManager.getIns().setMainContent(layout.getId());

        //重要:注册生命周期回调
        registActivityCallBack(activity);
        SoftHideKeyBoardUtil.assistActivity(activity);
        // initStep must come before the two pub calls because pub is created inside it; initSDK,
        // showLogin, loginOut and the report methods depend on it as well.
        initStep();
        pub.initApplication(base.context,isDebug);
        pub.initActivity(activity);
    }
    /**
     * Valid only after initActivity, which creates pub; the listener is set before pub.initSDK()
     * starts.
     */
    public void initSDK(IRaldenorPublishListener publishListener){
        pub.publishListener = publishListener;
        pub.initSDK();
    }

    //登录
    public void showLogin(Bundle loginData) {
        pub.showLogin(loginData);
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        pub.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    //初始化步骤处理流程
    public void initStep() {
        // Creates each controller and registers it with StepController under a slot number (1
        // agreement, 2 permission, 3 update, 4 abi, 6 resource, 7 publish, 9 game); the calls are
        // not in slot order, so the number passed to registStep is what ties a controller to its
        // slot. Calling this again replaces every controller field with fresh instances.
        step = new StepController();
        step.init();

        updateController = new UpdateController();
        ins().step.registStep(3, updateController);

        agreement = new AgreementController();
        ins().step.registStep(1, agreement);

        permission = new PermissionController();
        ins().step.registStep(2, permission);

        abi = new CpiAbiController();
        ins().step.registStep(4, abi);

        res = new ResourceController();
        ins().step.registStep(6, res);

        pub = new PublishSDKController();
        ins().step.registStep(7, pub);

        gameController = new WebGameController();
        ins().step.registStep(9, gameController);
    }

    /**
     * Message code that MySDKHandle turns into step.doStep(); send it through sendMessage2SDK or
     * sendEmptyMessage2SDK.
     */
    public final static int MSG_STEP_OVER = 1;

    /**
     * Backs the mySDKHandler field and is built with the no-argument Handler constructor during
     * the first ins() call, so messages run on that thread's looper. Only MSG_STEP_OVER is acted
     * on; any other code is ignored.
     */
    private static class MySDKHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_STEP_OVER) {
                ins().stepOver();
            }

        }
    }

    /**
     * Reached only from MySDKHandle, so the step advance happens on the handler's thread rather
     * than the sender's.
     */
    private void stepOver() {
        step.doStep();
    }

    //Main Activity处理
    public Activity getActivity() {
        // Null until initActivity sets base.main; the dialog, language, video, keyboard and
        // meta-data methods all read it.
        return base.main;
    }

    public void reqExit() {
        if (Looper.myLooper() != Looper.getMainLooper()) { // the page's bridge thread has no looper
            // Reposts the same call onto the main looper and returns, so the dialog below is only
            // ever built on the UI thread.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    reqExit();
                }
            });
            return;
        }
        // With useThirdExit the publish SDK's exitApp method is called and no dialog is shown
        // here.
        if (useThirdExit) {
            ins().pub.thirdMethodCall("exitApp","");
        } else {
            Activity activity = ins().getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String apk_exit_title = activity.getString(R.string.apk_exit_title);
            String apk_exit_msg = activity.getString(R.string.apk_exit_msg);
            String apk_exit_confirm = activity.getString(R.string.apk_exit_confirm);
            String apk_exit_cancel = activity.getString(R.string.apk_exit_cancel);

            builder.setTitle(apk_exit_title).setMessage(apk_exit_msg)
                .setNegativeButton(apk_exit_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(apk_exit_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm ends the process through exit(); cancel only dismisses the
                        // dialog.
                        exit();
                    }
                });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
    //显示弹窗
    public void showAlert(String[] msgs, RaldeNorCallBackListener cfmListener, RaldeNorCallBackListener cancelListener) {
        // msgs is positional: 0 title, 1 message, 2 confirm label, 3 cancel label; null is treated
        // as an empty array so every default from resources applies.
        if (msgs == null) msgs = new String[0];
        Activity activity = ins().getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        String baseTitle = activity.getString(R.string.apk_alert_basetitle);
        String baseMsg = activity.getString(R.string.apk_alert_basemsg);
        String baseConfirm = activity.getString(R.string.apk_alert_baseconfirm);
        String baseCancel = activity.getString(R.string.apk_alert_basecancel);


        builder.setTitle(msgs.length > 0 ? msgs[0] : baseTitle);
        builder.setMessage(msgs.length > 1 ? msgs[1] : baseMsg);

        //Confirm
        builder.setPositiveButton(msgs.length > 2 && !msgs[2].isEmpty() ? msgs[2] : baseConfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cfmListener.onCallback(null);
            }
        });
        //有取消按钮文字时才显示取消按钮
        if (msgs.length > 3) {
            builder.setNegativeButton(msgs[3], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancelListener.onCallback(null);
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    //退出游戏
    public void exit() {
        // Releases the web game controller before terminating the process.
        destroy();
        System.exit(0);
    }
    //SDK销毁
    private void destroy() {
        if (gameController != null) {
            gameController.destroy();
        }
    }

    //隐藏后台等待的dialog
    public void hideWaitDialog() {
        ins().base.hideWaitDialog();
    }
    //玩家登出
    public void loginOut() {
        ins().pub.loginOut("");
    }

    //上报游戏错误
    public void postError(String scriptname, String msg) {
        // Error reports need both GAME_COLLECT_ERROR set to "1" and a non-empty
        // GAME_REPORT_ERROR_URL; otherwise nothing is sent.
        String isOpen = InitConfig.getSetting("GAME_COLLECT_ERROR");
        if (!("1".equals(isOpen))) return;
        String url = InitConfig.getSetting("GAME_REPORT_ERROR_URL");
        if (url.isEmpty()) return;

        JsonObject data = getReportData();
        // The data field is brace-wrapped text assembled by hand, not by Gson: with uid 123 and
        // msg "x" it becomes {acc:123,msg:x}, and without a logged-in user {msg:x}.
        String dataStr = "{";
        //若已经登录则添加账号ID
        if (pub.loginUser != null) {
            String uid = "" + pub.loginUser.uid;
            data.addProperty("acc", uid);
            dataStr += "acc:" + uid + ",";
        }
        dataStr += "msg:" + msg;
        dataStr += "}";

        data.addProperty("data", dataStr);
        MyLogger.e(">>>>>游戏报错上报:" + scriptname + dataStr);
        RequestBody requestBody = RequestHelper.getPhpReuest(data);
        // The send does not wait for an answer; the callback only logs the response code and
        // reason.
        RequestHelper.sendPhpPost(url, new NetRequestListener() {
            @Override
            public void OnCallBack(int code, String reson) {
                MyLogger.d("错误上报返回: code=" + code + "reson=" + reson);
            }
        }, requestBody);


    }
    //上报游戏监测
    public void postWatch(String watchname, String msg) {
        // Unlike postError there is no collect switch; only an empty GAME_REPORT_WATCH_URL stops
        // the report, and the watch name travels as its own "name" property.
        String url = InitConfig.getSetting("GAME_REPORT_WATCH_URL");
        if (url.isEmpty()) return;

        JsonObject data = getReportData();
        data.addProperty("name", watchname);
        String dataStr = "{";
        //若已经登录则添加账号ID
        if (pub.loginUser != null) {
            String uid = "" + pub.loginUser.uid;
            data.addProperty("acc", uid);
            dataStr += "acc:" + uid + ",";
        }
        dataStr += "msg:" + msg;
        dataStr += "}";

        data.addProperty("data", dataStr);

        MyLogger.i(">>>>>游戏监测上报:" + watchname + " " + dataStr);
        //发起请求
        RequestBody requestBody = RequestHelper.getPhpReuest(data);
        RequestHelper.sendPhpPost(url, new NetRequestListener() {
            @Override
            public void OnCallBack(int code, String reson) {
                MyLogger.d("成功上报返回: code=" + code + "reson=" + reson);
            }
        }, requestBody);
    }

    //上报游戏日志
    public void postAppLog() {
        // Nothing is sent when GAME_REPORT_LOG_URL is empty.
        String url = InitConfig.getSetting("GAME_REPORT_LOG_URL");
        if (url.isEmpty()) return;

        JsonObject data = getReportData();
        //取得日志文件
        String logFile = LogFileManager.ins().getLogZipFile(0);
        if (logFile.isEmpty()) return;
        File file = new File(logFile);
        // A path that no longer exists is treated as already uploaded, because the file is deleted
        // after each upload response, and the user still sees a success tip.
        if (!file.exists()) {
            MyLogger.i("日志文件生成过但找不到,说明已经上传过了.");
            ins().showTipsLong("Upload success 1");
            return;
        }

        RequestBody requestBody = RequestHelper.getFileRequest(file, data);
        RequestHelper.sendPhpPost(url, new NetRequestListener() {
            @Override
            public void OnCallBack(int code, String reson) {
                MyLogger.d("上报返回: code=" + code + "reson=" + reson);
                // Code 0 counts as success for the tip; the file is deleted whatever the code is.
                if (code == 0) {
                    ins().showTipsLong("Upload success 2");
                }
                try {
                    file.delete();
                } catch (Exception ex) {
                    MyLogger.i("删除文件失败");
                }
            }
        }, requestBody);

    }

    /**
     * Builds the fields shared by all three reports: project and platform names from config, the
     * publish pay flag, the device id with ccty fixed at 1, and the hero's role and server ids.
     * Bundle.getInt returns 0 for a missing key, so pid and sid are left out until the hero bundle
     * holds positive values. Needs base and pub, so initActivity must have run.
     */
    private JsonObject getReportData() {
        JsonObject data = new JsonObject();
        String ccid = CCIDUtils.getUniqueId(base.context);
        String projName = InitConfig.getSetting("GAME_PROJ_NAME");
        String platName = InitConfig.getSetting("GAME_PLAT_NAME");
        data.addProperty("proj", projName);
        data.addProperty("plat", platName);
        data.addProperty("chan", pub.getPayFlag());
        data.addProperty("ccid", ccid);
        data.addProperty("ccty", 1);
        Bundle hero = TxGameData.getIns().hero;
        int roleId = hero.getInt("roleId");
        if (roleId > 0) {
            data.addProperty("pid", roleId);
        }
        int serverId = hero.getInt("serverId");
        if (serverId > 0) {
            data.addProperty("sid", serverId);
        }

        return data;
    }

    //显示长提示
    public void showTipsLong(final String str) {
        // Posts to the main looper so a toast can be requested from network callbacks or any other
        // thread.
        ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(str, true);
            }
        });
    }

    public boolean isOpenNetwork(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected; with no active
        // network the result is false.
        return connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isConnected();
    }
    //从meta-data里面获取SDK的版本号
    public String getSDKVersion() {
        // Reads application meta-data through the main activity, so it needs initActivity;
        // getPackageDate works the same way with TXI_PACK_DATE.
        return MetaDataUtils.getAppMetaString(getActivity().getApplication(), "TXI_SDK_VERSION");
    }

    public String getPackageDate() {
        return MetaDataUtils.getAppMetaString(getActivity().getApplication(), "TXI_PACK_DATE");
    }

    public String getPackageFileName() {
        String packdate = getPackageDate();
        String packageName = getPackageName();
        // String.replace swaps every dot, so package a.b.c with pack date D gives a_b_c_D.
        packageName = packageName.replace(".", "_");
        return packageName + "_" + packdate;
    }

    public String getPackageName() {
        return ins().base.context.getPackageName();
    }

    public String getPackageSize() {
        PackageManager pm = ins().base.context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), 0);
            File apkFile = new File(appInfo.sourceDir);
            // Converts bytes to MiB and truncates to two decimals: 1,500,000 bytes is 1.4305 MiB,
            // times 100 floors to 143, giving "1.43M"; exactly 50 MiB prints as "50.0M". A package
            // that cannot be found yields "check error".
            double sizeMiB = Math.floor(apkFile.length() / 1048576.0 * 100) / 100;
            return sizeMiB + "M";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "check error";
    }

    public String getPackageInfo() {
        String pkInfo = "package info :";
        pkInfo += "\npack_name : " + getPackageName();
        pkInfo += "\npack_size : " + getPackageSize();
        pkInfo += "\ndevice : " + android.os.Build.BRAND
                + "|" + android.os.Build.MODEL
                + "|" + android.os.Build.DEVICE;
        pkInfo += "\ntsDate : " + InitConfig.getSetting("GAME_TS_DATE");
        pkInfo += "\nversionDate : " + InitConfig.getSetting("GAME_VERSION_DATE");
        pkInfo += "\nsdk_ver : " + getSDKVersion();
        pkInfo += "\npack_date : " + getPackageDate();
        return pkInfo;
    }
    //取得配置中的默认语言ID
    public int getDefaultLocaleId(){
        // Parses and caches LANGUAGE_SETTING on first use, with a missing setting treated as "0",
        // and returns the first entry; "2,1,3" gives 2.
        if (langIds == null) {
            String langstr = InitConfig.getSetting("LANGUAGE_SETTING");
            if (langstr == null) langstr = "0";
            langIds = langstr.split(",");
        }
        return Integer.valueOf(langIds[0]);
    }
    //读取语言配置
    public String[] getLangs() {
        if (langIds == null) {
            String langstr = InitConfig.getSetting("LANGUAGE_SETTING");
            if (langstr == null) langstr = "0";
            langIds = langstr.split(",");
        }
        if (langs == null) {
            langs = new String[langIds.length];
            for (int i = 0; i < langIds.length; i++) {
                // Ids are 1-based into LangType.langs; any id outside the table, including the
                // default "0", falls back to the first name, so with three names "2,1,9" yields
                // table names 1, 0 and 0. Each entry must be a plain integer, since " 1" with a
                // space makes Integer.valueOf throw.
                int selid = Integer.valueOf(langIds[i]) - 1;
                if(selid >= 0 && selid <= LangType.langs.length - 1) {
                    langs[i] = LangType.langs[selid];
                }
                else langs[i] = LangType.langs[0];
            }
        }

        return langs;
    }
    //寻找对应语言下标
    private int findLangIdx(String tag){
        // Compares text with the raw id strings, so "2" matches but "02" does not; returns -1 when
        // absent and needs langIds already loaded.
        for(int i = 0;i< langIds.length;i++){
            if(tag.equals(langIds[i])) return i;
        }
        return -1;
    }

    //显示语言选择菜单
    public void switchLanguage() {
        // Loads both language arrays first; with one language or fewer no menu is shown.
        getLangs();
        if(langs.length <= 1) return;
        // The saved choice is stored under the package name plus "_language"; without one, or when
        // it is no longer listed, the first entry is preselected.
        String shareVal = TxSharedPreference.get(ins().getPackageName() + "_language");
        if(shareVal == null) shareVal = langIds[0];
        int selected = findLangIdx(shareVal);
        if(selected == -1) selected = 0;
        MyLogger.i("shareVal:" + shareVal + " | selected:" + selected + " | langIds:" + String.join(",",langIds));
        Activity activity = ins().getActivity();
        AlertDialog dialog = new AlertDialog.Builder(activity).setSingleChoiceItems(langs,selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // which indexes langs, which was built at the same positions as langIds, so this
                // picks the matching id.
                int langid = Integer.parseInt(langIds[which]);
                switchLanguageByType(langid);
            }
        }).create();
        dialog.show();
    }

    //根据语言id重启游戏
    public void switchLanguageByType(int type){
        // Does nothing before the language ids are loaded or for a negative id; any other id is
        // saved even if LANGUAGE_SETTING does not list it.
        if(langIds == null) return;
        if(type < 0) return;
        TxSharedPreference.set(ins().getPackageName() + "_language", "" + type);

        Activity activity = ins().getActivity();
        Context context = ins().base.context;

        // Resets the step position and drops fragments before relaunching, because the singleton
        // and its controllers stay alive while the activity is replaced.
        ins().step.curr = -1;
        FragmentManager.getIns().clearFragment();

        activity.finish();
        Intent intent = new Intent(context, activity.getClass());
        // NEW_TASK with CLEAR_TASK starts the same activity class as the root of a fresh task,
        // clearing the task's older activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

    }
    public void appendDebugText(final String append) {

    }
    //GestureDetector
    private GestureDetector gestureDetector;

    public void onTouchEvent(MotionEvent event) {
        // Touches reach the debug-tool gesture listener only while enableDebugTool is true.
        if(enableDebugTool) gestureDetector.onTouchEvent(event);
    }

    public void willFullScreen(){

    }

    public void exitFullScreen(){

    }
    private void registActivityCallBack(Activity main) {
        // Registered on the Application, so it sees every activity; only events for the main
        // activity passed in are acted on.
        main.getApplication().registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Each resume of the main activity forwards the event to the game
                        // controller and then advances the step flow.
                        if (main == activity) {
                            gameController.onActivityResumed(activity);
                            step.doStep();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        if (main == activity){
                            MyLogger.i("---------- raldenorSDK on MainActivity Stopped ---------");
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }
                });
    }
    //取得货币
    public String getCurrencyCode(){
        // Falls back to CNY when the default locale yields no currency; Currency.getInstance
        // throws for a locale without a country, such as plain "en".
        String code = "CNY";
        try {
            Currency currency = Currency.getInstance(Locale.getDefault());
            code = currency.getCurrencyCode();
        }
        catch (Exception ex){
            MyLogger.e("getCurrency error:" + ex.getStackTrace());
        }
        return code;
    }
    //播放视频
    public void showVideoView(int resId) {
        Activity activity = ins().getActivity();
        String pkName = activity.getPackageName();
        VideoView video = new VideoView(activity);
        video.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));//设置surfaceview大小和父控件一样大 相当于fillparent
        // resId is a raw resource id, addressed through the android.resource scheme with the app's
        // own package name.
        String uriStr = Uri.parse("android.resource://" + pkName + "/" + resId).toString();
        MyLogger.i("播放mp4:" + uriStr);
        video.setVideoPath(uriStr);
        video.setZOrderOnTop(true);//让视频播放在顶部
        //设置视频加载完成监听方法
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer player) {
                //首帧开始渲染后去掉背景色
                player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            video.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
                player.start();  //播放视频
                player.setLooping(true);    //设置循环播放
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            } });
        //视频播完后处理
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
            } });
        // The video view is added at full size over the activity's existing content.
        activity.addContentView(video, video.getLayoutParams());
        video.start();
    }

    //隐藏屏幕上的键盘
    public void hideSoftKeyboard(){
        Activity activity = ins().getActivity();
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when some view has focus, because its window token is needed.
        if (imm != null) { View view = activity.getCurrentFocus();
            if (view != null) { imm.hideSoftInputFromWindow(view.getWindowToken(), 0); } }
    }
    //延时一段时间UI线程通信
    public void delayCall(final RaldeNorCallBackListener listener, int time, Boolean isMainThread){
        // With isMainThread false the handler binds to the calling thread's looper, so that thread
        // must have one or the Handler constructor throws; time is in milliseconds and the
        // listener receives null.
        Handler handler = isMainThread ? ins().uiHandler : new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onCallback(null);
            }
        },time);
    }
    //发消息给自己,以达到线程转换
    public void sendMessage2SDK(int msgType){
        // All sender variants queue on mySDKHandler's thread, where only MSG_STEP_OVER has an
        // effect.
        mySDKHandler.sendMessage(mySDKHandler.obtainMessage(msgType));
    }
    public void sendMessage2SDK(int msgType, Object obj){
        mySDKHandler.sendMessage(mySDKHandler.obtainMessage(msgType,obj));
    }
    public void sendMessageDelayed(int msgType, Object obj, long time){
        mySDKHandler.sendMessageDelayed(mySDKHandler.obtainMessage(msgType,obj),time);
    }
    public void sendEmptyMessage2SDK(int msgType){
        mySDKHandler.sendEmptyMessage(msgType);
    }
    public void sendEmptyMessageDelayed(int msgType, long time) {
        mySDKHandler.sendEmptyMessageDelayed(msgType,time);
    }

    //Web Content
    private void initWebView(Activity activity) {

    }
    //----------------------
}
