/*
 * Serves game resource URLs under the CDN root from two version tables: the listed versions in
 * version.vs, fetched once and cached, and the local versions from FileInfos, loaded once and
 * updated as downloads finish. The helpers reduce a URL to its CDN path and build the versioned
 * name that MyDownloadManager keys on. They also check data against the listed MD5, tell whether a
 * newer version is needed, pick a MIME type and open the main expansion file once. resMap and
 * obbZip share the class lock, while localMap uses localLock.
 */
package com.raldenor.txsdk.res;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.net.MyHttpUtil;
import com.raldenor.txsdk.obb.ObbUtils;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.MyMD5Util;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

/**
 * Resource list (version.vs at the CDN root: {"path":{"v":version,"md5":"..."}}) and the versions of
 * the downloaded copies (table FileInfos).
 */
public class MyResourceHelper {

    /**
     * One resource entry; everywhere this class builds one, size is 0, and local entries carry an
     * empty md5.
     */
    public static class ResStruct {
        public String filepath;
        public int version;
        public int size;
        public String md5;

        public ResStruct(String filepath, int version, int size, String md5) {
            this.filepath = filepath;
            this.version = version;
            this.size = size;
            this.md5 = md5;
        }
    }

    /**
     * Extension-to-type table that is tried before Android's MimeTypeMap.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        // Extension and type pairs read two at a time, so the array length must stay even or kv[i
        // + 1] throws.
        String[] kv = {"js", "application/javascript", "json", "application/json", "html", "text/html",
                "htm", "text/html", "css", "text/css", "txt", "text/plain", "xml", "text/xml",
                "png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
                "webp", "image/webp", "svg", "image/svg+xml", "mp3", "audio/mpeg", "ogg", "audio/ogg",
                "wav", "audio/wav", "m4a", "audio/mp4", "mp4", "video/mp4", "ttf", "font/ttf",
                "woff", "font/woff", "woff2", "font/woff2"};
        for (int i = 0; i < kv.length; i += 2) {
            MIME_TYPES.put(kv[i], kv[i + 1]);
        }
    }

    /**
     * Stays null until version.vs has been read in full, so a failed read is tried again on the
     * next call.
     */
    private static Map<String, ResStruct> resMap;
    private static Map<String, ResStruct> localMap;
    private static ZipResourceFile obbZip;

    /**
     * Fetches version.vs once (callers run off the main thread) and keeps it; empty until it is read.
     */
    private static synchronized Map<String, ResStruct> getResMap() {
        if (resMap != null) {
            return resMap;
        }
        Map<String, ResStruct> map = new HashMap<>();
        // With no CDN root, every call returns a new empty map that is never cached.
        if (RaldenorConfig.cdnUrl.isEmpty()) {
            return map;
        }
        String url = RaldenorConfig.cdnUrl + "version.vs";
        // A blocking request made while holding the class lock, so other callers wait for the
        // fetch; try-with-resources closes the response.
        try (Response response = MyHttpUtil.getInstance().getSyncResponse(url)) {
            if (!response.isSuccessful()) {
                MyLogger.e("version.vs 获取失败: " + response.code());
                return map;
            }
            JSONObject jo = new JSONObject(response.body().string());
            Iterator<String> keys = jo.keys();
            while (keys.hasNext()) {
                String path = keys.next();
                JSONObject item = jo.getJSONObject(path);
                // Example: {"js/a.js":{"v":3,...}} maps js/a.js to version 3. A missing v or md5
                // throws into the catch, which returns the entries read so far without caching
                // them.
                map.put(path, new ResStruct(path, item.getInt("v"), 0, item.getString("md5")));
            }
            resMap = map;
            MyLogger.i("version.vs 已读取, 资源数: " + map.size());
        } catch (Exception e) {
            MyLogger.e("version.vs 读取失败: " + e);
        }
        return map;
    }

    // Its own lock: the main thread records downloads while a request thread may be fetching version.vs.
    private static final Object localLock = new Object();

    /**
     * On first use, FileInfos rows are loaded into a concurrent map under localLock, so the table
     * is read at most once.
     */
    private static Map<String, ResStruct> getLocalMap() {
        synchronized (localLock) {
            if (localMap == null) {
                localMap = new ConcurrentHashMap<>();
                DatabaseManager.getInstance().initCurResMap(localMap);
            }
            return localMap;
        }
    }

    static void setLocalVersion(String path, int version) {
        synchronized (localLock) {
            // Replaces any older entry, so isResNeedDownload sees the new version at once.
            getLocalMap().put(path, new ResStruct(path, version, 0, ""));
        }
    }

    /**
     * [0] is the path under the CDN root without query, or null for a URL outside it.
     */
    public static String[] getPureResUrl(String url) {
        String cdn = RaldenorConfig.cdnUrl;
        // Example: the CDN root followed by js/a.js?v=3#top yields js/a.js.
        if (cdn.isEmpty() || !url.startsWith(cdn)) {
            // Returns an array holding null rather than null itself, so callers can always read
            // [0].
            return new String[]{null};
        }
        String path = url.substring(cdn.length());
        int idx = path.indexOf('?');
        if (idx >= 0) {
            path = path.substring(0, idx);
        }
        // This cut still matters for a URL with '#' but no '?'.
        idx = path.indexOf('#');
        if (idx >= 0) {
            path = path.substring(0, idx);
        }
        return new String[]{path};
    }

    /**
     * "<path>?v=<version>" for a listed resource, else the path as is.
     */
    public static String getResVersionName(String url) {
        String path = getPureResUrl(url)[0];
        ResStruct rs = getResMap().get(path);
        // An unlisted path or a URL outside the CDN comes back bare, or as null; MyDownloadManager
        // only downloads names that contain ?v=.
        return rs == null ? path : path + "?v=" + rs.version;
    }

    public static boolean isFileValid(String pureUrl, byte[] data) {
        ResStruct rs = getResMap().get(pureUrl);
        // Also false for an unlisted path or for null data.
        return rs != null && data != null && rs.md5.equals(MyMD5Util.getFileMD5(data));
    }

    /**
     * True when the listed version is newer than the one recorded in FileInfos; false when none is
     * recorded, so a packaged copy can still serve.
     */
    public static boolean isResNeedDownload(String pureUrl) {
        ResStruct listed = getResMap().get(pureUrl);
        ResStruct local = getLocalMap().get(pureUrl);
        // Example: listed 5 and recorded 3 gives true; recorded 5, or nothing recorded, gives
        // false.
        return listed != null && local != null && listed.version > local.version;
    }

    public static boolean isFileExistsByMd5(String md5) {
        // Looks for a file under the core resource folder whose name is the MD5.
        return new File(ResPath.getCoreResourceFilePath(md5)).exists();
    }

    public static String getMimeType(String url) {
        String path = url;
        int idx = path.indexOf('?');
        if (idx >= 0) {
            path = path.substring(0, idx);
        }
        // Example: img/a.PNG?v=2 gives png, then image/png. With no dot, lastIndexOf gives -1 and
        // the whole path is taken as the extension.
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = MIME_TYPES.get(ext);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return type == null ? "application/octet-stream" : type;
    }

    public static String getCDNResUrl(String resName) {
        // resName is appended as is, so a versioned name keeps its ?v= query.
        return RaldenorConfig.cdnUrl + resName;
    }

    /**
     * The main expansion file, opened once; null when it is absent or cannot be opened.
     */
    public static synchronized ZipResourceFile getObbZipFile() {
        if (obbZip != null) {
            return obbZip;
        }
        Context context = RaldenorSDK.ins().base.context;
        String name = ObbUtils.getMainObbFileName(context);
        // An empty name means there is no expansion file to open.
        if (name.isEmpty()) {
            return null;
        }
        File file = new File(ObbUtils.getMainObbSaveFilePath(context));
        // The save path is tried first, then the app's OBB directory.
        if (!file.isFile()) {
            file = new File(context.getObbDir(), name);
        }
        if (!file.isFile()) {
            return null;
        }
        // A failed open leaves obbZip null, so a later call tries to open it again.
        try {
            obbZip = new ZipResourceFile(file.getPath());
        } catch (Exception e) {
            MyLogger.e("obb打开失败: " + e);
        }
        return obbZip;
    }
}
