package com.raldenor.txsdk.utils;

import android.content.Context;
import android.util.Log;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.res.ResPath;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat (tag "Tianxilib") and to this run's log file,
 * ResPath.getLogResourcePath()/<device id>_<startTimestamp>.log, which LogFileManager uploads later.
 */
public class MyLogger {
    private static final String TAG = "Tianxilib";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
        write("D", msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
        write("E", msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
        write("I", msg);
    }

    public static void i(String tag, String msg) {
        i(tag + " " + msg);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
        write("W", msg);
    }

    // The file exists only once the run has its start time and the SDK has its context.
    private static synchronized void write(String level, String msg) {
        RaldenorSDK sdk = RaldenorSDK.ins();
        Context context = sdk.base == null ? null : sdk.base.context;
        if (context == null || sdk.startTimestamp == 0) {
            return;
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(ResPath.getLogResourcePath(),
                CCIDUtils.getUniqueId(context) + "_" + sdk.startTimestamp + ".log"), true)) {
            writer.write(time + " " + level + " " + msg + "\n");
        } catch (Exception e) {
            Log.e(TAG, "log file: " + e);
        }
    }
}
