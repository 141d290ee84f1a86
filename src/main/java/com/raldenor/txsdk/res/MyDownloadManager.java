package com.raldenor.txsdk.res;

import android.content.ContentValues;

import com.raldenor.txsdk.utils.MyLogger;

/**
 * Records resources that DownloadTask has put in place, so later requests serve the local copy.
 */
public class MyDownloadManager {
    private static MyDownloadManager instance;

    public static synchronized MyDownloadManager getInstance() {
        if (instance == null) {
            instance = new MyDownloadManager();
        }
        return instance;
    }

    /**
     * resName is the versioned name "<path>?v=<version>" (or the bare path of an unlisted file).
     */
    public void downSingleFinished(String resName) {
        int idx = resName.lastIndexOf("?v=");
        String path = idx < 0 ? resName : resName.substring(0, idx);
        int version = idx < 0 ? 0 : Integer.parseInt(resName.substring(idx + 3));
        ContentValues values = new ContentValues();
        values.put("filepath", path);
        values.put("curversion", version);
        DatabaseManager.getInstance().updateOrInsert("FileInfos", path, values);
        MyResourceHelper.setLocalVersion(path, version);
        MyLogger.i("资源下载完成: " + resName);
    }

    public void downSingleFailed(String resName) {
        MyLogger.e("资源下载失败，交由网络加载: " + resName);
    }
}
