/*
 * Integer codes that TxJSInterface passes to WebGameController.handlerJSEvent to say which action
 * or report the H5 page sent. Codes 1 to 14 are app actions, and values from 1000 up are reports.
 */
package com.raldenor.txsdk;

public class JSEventType {
    public static final int APK_SHOW_WAIT = 1;
    public static final int APK_HIDE_WAIT = 2;
    public static final int APK_SHOW_TOAST = 3;
    public static final int APK_EXIT_APP = 4;
    public static final int APK_LINK_BROWSER = 5;
    public static final int APK_SAVE_FILE = 6;
    public static final int APK_BACKTOLOGIN = 7;
    public static final int APK_ACCOUNT_LOGINOUT = 8;
    public static final int APK_ACCOUNT_SWITCH = 9;
    public static final int APK_START_PAY = 10;
    public static final int APK_CLEAR_CACHE = 11;
    public static final int APK_LOG_UPLOAD = 12;
    public static final int APK_PLAY_VIDEO = 13;
    public static final int APK_STORE_PRODUCT = 14;

    /**
     * 1001 sits between GAME_ENTER_LOGIN (1000) and GAME_ENTER_SERVER (1002), so new codes must
     * not reuse it.
     */
    public static final int APK_REPORTDATA = 1001;

    public static final int GAME_ENTER_LOGIN = 1000;// 进入登录界面
    public static final int GAME_ENTER_SERVER = 1002;// 登陆游戏
    public static final int GAME_CREATE_ROLE = 1003;// 创建游戏角色
    public static final int GAME_ROLE_LEVELUP = 1004;// 角色升级
    public static final int GAME_ROLE_BIRTHUP = 1005;// 角色转职
    public static final int GAME_ROLE_BIRTHTASK = 1006;// 转职任务
    public static final int GAME_CHAPTER_UP = 1007;// 主线关卡
    public static final int GAME_VIP_UP = 1008;// VIP等级
    public static final int GAME_TASK_COMMIT = 1009;// TASK
    public static final int GAME_GUIDE_COMMIT = 1010;// 新手引导提交
    /**
     * No dedicated wrapper in TxJSInterface sends this code; H5 can reach it only through
     * postMessage with 1011.
     */
    public static final int GAME_BUY_ITEM = 1011;
}
