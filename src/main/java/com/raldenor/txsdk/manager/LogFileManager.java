/*
 * Gathers recent log files from the SDK log directory that belong to this device and fall inside a
 * time window. It zips them under a name derived from their paths and marks each zipped set in
 * shared preferences, so the same set is not zipped again. getLogZipFile builds on getLogFiles,
 * retainLogFile trims the log folder, and one instance is shared through the Holder class.
 */
package com.raldenor.txsdk.manager;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.res.ResPath;
import com.raldenor.txsdk.utils.CCIDUtils;
import com.raldenor.txsdk.utils.FileUtils;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.MyMD5Util;
import com.raldenor.txsdk.utils.TxSharedPreference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class LogFileManager {

    /**
     * This caps how many entries of the reversed listing are examined, and the cap applies before
     * filtering.
     */
    final private int MAX_FILES = 5;

    private LogFileManager() {

    }

    public static LogFileManager ins() {
        return Holder.INSTANCE;
    }

    public ArrayList<String> getLogFiles(long time) {

        String path = ResPath.getLogResourcePath();
        File file = new File(path);
        ArrayList<String> files = new ArrayList<>();
        FileUtils.getSubFiles(file, files, "");

        String myCCID = CCIDUtils.getUniqueId(RaldenorSDK.ins().base.context);
        ArrayList<String> resFiles = new ArrayList<>();
        // Reversing and then cutting keeps the last entries of the listing, at most five. Because
        // filtering runs after the cut, fewer files may come back even when more would match.
        Collections.reverse(files);
        int fileCount = Math.min(MAX_FILES, files.size());//只取前n条logs
        files = new ArrayList<>(files.subList(0, fileCount));
        for (String relativePath : files) {
            File f = new File(path + File.separator + relativePath);
            String fileName = f.getName();
            // Parses names of the form title_time.ext. For example "id_500.log" has the underscore
            // at 2 and the dot at 6, giving title "id" and time "500". When no dot follows the
            // underscore, timeEnd becomes the length, so "id_42" gives "42".
            int underscore = fileName.lastIndexOf("_");
            int timeEnd = fileName.lastIndexOf(".");
            if (underscore > timeEnd) {
                timeEnd = fileName.length();
            }

            String title = underscore > 0 ? fileName.substring(0, underscore) : fileName;
            // A name with no underscore, or one at index 0, gets time "0". A time part that is not
            // numeric makes Long.parseLong throw, but only for files whose title contains the
            // device id.
            String timeStr = (underscore > 0 && underscore < (fileName.length())) ? fileName.substring(underscore + 1, timeEnd) : "0";

            if (title.indexOf(myCCID) > -1) {
                long fileTime = Long.parseLong(timeStr);

                long startTime = RaldenorSDK.ins().startTimestamp;
                // A negative time is an offset back from startTimestamp. For example, time -300
                // with start 1000 becomes 700, so stamps 700 to 999 pass. Because the parameter
                // itself is changed, later iterations see the adjusted value.
                if (time < 0) {
                    time += startTime;
                }

                // The upper bound is exclusive, so files stamped at or after the current start are
                // left out.
                if (fileTime >= time && fileTime < startTime) {
                    resFiles.add(f.getPath());
                }
            }
        }

        MyLogger.i("getLogFiles5:"+ resFiles.toString() + " count:" +resFiles.size());
        return resFiles;
    }

    public String getLogZipFile(long time) {
        ArrayList<String> files = getLogFiles(time);
        if (files.size() <= 0) {
            MyLogger.i("未找到符合条件的log文件");
            return "";
        }

        String[] logPaths = files.toArray(new String[0]);
        // The same paths in the same order give the same MD5, which serves both as the preference
        // key and as the zip name.
        String zipMD5 = MyMD5Util.getStrMD5(Arrays.toString(logPaths));

        // An empty return means one of three things: nothing matched, this set was already zipped,
        // or zipping failed.
        Boolean alreadyUpload = "1".equals(TxSharedPreference.get("log_" + zipMD5));
        if (alreadyUpload) {
            MyLogger.i("这个日志已经压缩过了,不需要再次压缩");
            return "";
        }

        String path = ResPath.getLogResourcePath();
        String zipName = zipMD5 + ".zip";
        String zipPath = path + File.separator + zipName;
        MyLogger.i("getLogZipFile2:" + zipPath);
        try {
            FileUtils.zipFiles(zipPath, logPaths);
        } catch (IOException e) {
            MyLogger.e("压缩LOG文件失败");
            return "";
        }

        // The flag is written only after a successful zip, so a failed attempt can be retried.
        TxSharedPreference.set("log_" + zipMD5, "1");
        return zipPath;
    }

    public void retainLogFile() {
        String path = ResPath.getLogResourcePath();
        File file = new File(path);
        FileUtils.clearFolder(file, 10);
    }

    /**
     * The JVM initializes Holder once, on the first ins() call, which creates the single instance
     * lazily.
     */
    private static class Holder {
        private final static LogFileManager INSTANCE = new LogFileManager();
    }
}
