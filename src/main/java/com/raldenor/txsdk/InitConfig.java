/*
 * Reads key=value settings from the assets config.ini and then from publishconfig.ini into one
 * shared static map. It then checks that the required keys are present, and only after that marks
 * initialization done and invokes the callback with null. Because publishconfig.ini is read
 * second, its values overwrite config.ini entries that have the same key. When the check fails,
 * load logs the error, shows a long tip and returns without calling the callback, so isInit stays
 * false.
 */
package com.raldenor.txsdk;

import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.utils.AssetFileUtils;
import com.raldenor.txsdk.utils.MyLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class InitConfig {
    /**
     * Shared by all callers; load doesn't clear it, so calling load again merges the new entries
     * over the earlier ones.
     */
    public static HashMap<String, String> settingMap = new HashMap<>();

    public static Boolean isInit = false;

    // 加载游戏配置路径
    public static void load(RaldeNorCallBackListener callBackListener) throws IOException {
        loadConfig();
        loadPublishConfig();
        // 配置检查
        if (!check()) {
            MyLogger.e("！！！config.ini配置错误，请检查配置！！！");
            RaldenorSDK.ins().showTipsLong("！！！config.ini配置错误，请检查配置！！！");
            return;
        }
        isInit = true;
        if (callBackListener != null) {
            callBackListener.onCallback(null);
        }
    }

    public static String getSetting(String key) {
        return settingMap.get(key);
    }

    /**
     * Checks nine keys in a fixed order and stops at the first one that is missing or empty,
     * logging which setting is absent.
     */
    public static Boolean check() {
        String temp = getSetting("GAME_DOOR_URL");
        if (temp == null || temp.isEmpty()) {
            MyLogger.e("未配置door地址");
            return false;
        }

        temp = getSetting("GAME_PLAT_NAME");
        if (temp == null || temp.isEmpty()) {
            MyLogger.e("未配置平台名称");
            return false;
        }

        temp = getSetting("GAME_CHAN_NAME");
        if (temp == null || temp.isEmpty()) {
            MyLogger.e("未配置渠道名称");
            return false;
        }

        temp = getSetting("AUTO_UPDATE_URL");
        if (temp == null || temp.isEmpty()) {
            MyLogger.e("未配置版本号文件地址");
            return false;
        }

        temp = getSetting("GAME_VERSION_DATE");
        if (temp == null || temp.isEmpty()) {
            MyLogger.e("未配置日期版本");
            return false;
        }

        temp = getSetting("QUEUE_START");
        if (temp == null || temp.isEmpty()) {
            MyLogger.e("未配置启动步骤");
            return false;
        }

        temp = getSetting("GAME_REQUEST_API");
        if (temp == null || temp.isEmpty()) {
            MyLogger.e("未配置API列表");
            return false;
        }

        temp = getSetting("GAME_REPORT_ERROR_URL");
        if (temp == null || temp.isEmpty()) {
            MyLogger.e("未配置错误上报路径");
            return false;
        }

        temp = getSetting("LANGUAGE_SETTING");
        if (temp == null || temp.isEmpty()) {
            MyLogger.e("未配置语言选项，1.0.6以上需要增加LANGUAGE_SETTING配置");
            return false;
        }

        return true;
    }

    // 加载游戏配置
    public static void loadConfig() {
        String iniPath = "config.ini";
        MyLogger.i("开始读取config.ini");
        // RaldenorSDK must already hold a context here, because the asset read goes through it.
        ArrayList<String> array = AssetFileUtils.readFileToString(RaldenorSDK.ins().base.context, iniPath, null);
        MyLogger.i("配置长度:" + array.size());
        for (String line : array) {
            // Limit 2 splits only at the first '=', so 'K=a=b' gives key K and value 'a=b'; lines
            // without '=' are skipped, and keys and values are not trimmed.
            String[] parts = line.split("=", 2);
            if (parts.length != 2) {
                continue;
            }
            // An empty key, as in '=value', is skipped; an empty value such as 'K=' is stored, but
            // check rejects it for the required keys.
            if (parts[0].equals("")) {
                continue;
            }
            String key = parts[0];
            String value = parts[1];

            settingMap.put(key, value);
            MyLogger.d("TTTT:" + line);
        }
    }

    // 加载游戏配置
    public static void loadPublishConfig() {
        String iniPath = "publishconfig.ini";
        MyLogger.i("开始读取publishconfig.ini");
        ArrayList<String> array = AssetFileUtils.readFileToString(RaldenorSDK.ins().base.context, iniPath, null);
        MyLogger.i("配置长度:" + array.size());
        for (String line : array) {
            String[] parts = line.split("=", 2);
            if (parts.length != 2) {
                continue;
            }
            if (parts[0].equals("")) {
                continue;
            }
            String key = parts[0];
            String value = parts[1];

            settingMap.put(key, value);
            MyLogger.d("PPPP:" + line);
        }
    }
}
