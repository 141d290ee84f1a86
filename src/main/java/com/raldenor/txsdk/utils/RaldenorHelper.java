package com.raldenor.txsdk.utils;

import android.os.Build;

import com.google.gson.JsonObject;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.RaldenorSDK;

public class RaldenorHelper {

    /** os, b_brand, b_model and browser; no mac, which the app can't know. */
    public static JsonObject getDevInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("os", RaldenorConfig.OS);
        info.addProperty("b_brand", Build.BRAND);
        info.addProperty("b_model", Build.MODEL);
        info.addProperty("browser", RaldenorConfig.BROWSER);
        return info;
    }

    /** Whether the app targets API 23 or later. */
    public static boolean checkTargetISAbove23() {
        return RaldenorSDK.ins().base.context.getApplicationInfo().targetSdkVersion >= 23;
    }
}
