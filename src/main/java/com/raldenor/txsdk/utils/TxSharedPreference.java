/*
 * Reads and writes strings in the SDK's private preferences file, looked up through the SDK
 * context on each call.
 */
package com.raldenor.txsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldenor.txsdk.RaldenorSDK;

public class TxSharedPreference {

    private static SharedPreferences prefs() {
        return RaldenorSDK.ins().base.context.getSharedPreferences("tx_sdk", Context.MODE_PRIVATE);
    }

    /** null for a missing key */
    public static String get(String key) {
        return prefs().getString(key, null);
    }

    public static void set(String key, String value) {
        // apply saves to disk in the background, but a following get already sees the new value.
        prefs().edit().putString(key, value).apply();
    }
}
