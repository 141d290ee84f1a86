/*
 * Process-wide mutable settings held in static fields: fixed client identifiers, OBB version,
 * size, URL and validity flags, and feature switches, each keeping its default until other code
 * assigns it.
 */
package com.raldenor.txsdk;

public class RaldenorConfig {

    public static final String OS = "Android";
    public static final String BROWSER = "webview";
    public static final String AGENT = "APK";

    public static String cdnUrl="";

    public static int mainObbVer = 1;

    public static int patchObbVer = 0;

    /**
     * The sizes are boxed Long values that start at 0 rather than null, so unboxing them before
     * assignment doesn't throw.
     */
    public static Long mainObbSize = Long.valueOf(0);

    public static Long patchObbSize = Long.valueOf(0);

    public static String mainObbUrl = "";
    public static String patchObbUrl = "";

    public static boolean isObbValid = false;

    public static boolean isMainObbNeedDownload = false;

    public static boolean isPatchObbNeedDownload = false;

    public static boolean ignoreMainObb = false;

    public static boolean ignorePathchObb = false;

    public static boolean isMainObbValied = false;

    public static boolean isPatchObbValied = false;

    public static boolean isEnableHomeCheck = false;

    public static boolean isEnableReLogin = false;

    public static boolean isDebugSvrLink = false;

    public static boolean isTSTag = false;

    public static int useLocalFile = 1;
}
