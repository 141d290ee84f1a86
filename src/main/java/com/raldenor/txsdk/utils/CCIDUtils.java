package com.raldenor.txsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CCIDUtils {

    /** A device id made once and kept across runs; it has no "_", which log file names use. */
    public static String getUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tx_ccid", Context.MODE_PRIVATE);
        String id = prefs.getString("ccid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("ccid", id).apply();
        }
        return id;
    }
}
