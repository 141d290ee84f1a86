package com.raldenor.txsdk.res;

import com.raldenor.txsdk.RaldenorSDK;

import java.io.File;

/**
 * The SDK's folders under the app's files dir, made on first use.
 */
public class ResPath {

    private static String folder(String name) {
        File dir = new File(RaldenorSDK.ins().base.context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getCacheFolderPath() {
        return folder("cache");
    }

    /**
     * Downloaded resource named by the MD5 of its versioned name.
     */
    public static String getCoreResourceFilePath(String md5) {
        return folder("coreRes") + File.separator + md5;
    }

    public static String getSaveFolderPath() {
        return folder("save");
    }

    public static String getLogResourcePath() {
        return folder("logs");
    }
}
