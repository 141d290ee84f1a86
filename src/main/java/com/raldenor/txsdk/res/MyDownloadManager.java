package com.raldenor.txsdk.res;

import android.content.ContentValues;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.MyLogger;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the download of a listed resource fetched from the network, and records resources that
 * DownloadTask has put in place, so later requests serve the local copy.
 */
public class MyDownloadManager {
    private static MyDownloadManager instance;
    private final Set<String> running = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static synchronized MyDownloadManager getInstance() {
        if (instance == null) {
            instance = new MyDownloadManager();
        }
        return instance;
    }

    /**
     * For a resource that version.vs lists, starts one DownloadTask on the main looper (it is a
     * Handler), unless one for the same versioned name still runs.
     */
    public void startDownload(String urlStr) {
        final String resName = MyResourceHelper.getResVersionName(urlStr);
        if (resName == null || !resName.contains("?v=") || !running.add(resName)) {
            return;
        }
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                new DownloadTask(new FilePoint(resName, null), null).startDown2Storage();
            }
        });
    }

    /**
     * resName is the versioned name "<path>?v=<version>" (or the bare path of an unlisted file).
     */
    public void downSingleFinished(String resName) {
        running.remove(resName);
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
        running.remove(resName);
        MyLogger.e("资源下载失败，交由网络加载: " + resName);
    }
}
