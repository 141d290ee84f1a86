/*
 * Reads the version code, version name and debuggable flag at process start and passes them, with
 * the application, to the SDK. If the package info cannot be read, the SDK is still initialised,
 * with code 0 and an empty name.
 */
package com.raldenor.txsdk.fusion;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.MyLogger;

public class FusionApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        int versionCode = 0;
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            MyLogger.e("package info not found:" + e);
        }
        // Debug comes from the debuggable flag of the installed application's info, not from a
        // build constant.
        boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        RaldenorSDK.ins().initApplication(this, getPackageName(), versionCode, versionName, isDebug);
    }
}
