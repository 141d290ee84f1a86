package com.raldenor.txsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.raldenor.txsdk.RaldenorSDK;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default uncaught-exception handler: logs the error with device and package info, reports it
 * through pub and hands the text to the listener.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public interface UpdataErrorInfoLinster {
        void onUpdataErrorinfo(String info);
    }

    private static CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    private Context context;
    private UpdataErrorInfoLinster listener;

    public void init(Context context, Application application, UpdataErrorInfoLinster listener) {
        this.context = context;
        this.listener = listener;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println("thread : " + thread.getName());
        pw.println("device : " + Build.BRAND + "|" + Build.MODEL + "|" + Build.DEVICE
                + "|" + Build.MANUFACTURER + "|Android " + Build.VERSION.RELEASE + "|SDK " + Build.VERSION.SDK_INT);
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pw.println("package : " + pi.packageName + "|" + pi.versionName + "|" + pi.versionCode);
        } catch (Exception e) {
            pw.println("package : " + context.getPackageName());
        }
        ex.printStackTrace(pw);
        pw.flush();
        String info = sw.toString();
        MyLogger.e("uncaught exception:\n" + info);

        RaldenorSDK sdk = RaldenorSDK.ins();
        if (sdk.pub != null) {
            // a failing report must not stop the crash screen
            try {
                sdk.pub.reportCrash(ex);
            } catch (Exception e) {
                MyLogger.e("reportCrash failed:" + e);
            }
        }
        if (listener != null) {
            listener.onUpdataErrorinfo(info);
        }
    }
}
