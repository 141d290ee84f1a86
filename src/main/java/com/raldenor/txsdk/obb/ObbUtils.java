/*
 * Tracks the main and patch expansion (OBB) files the game expects and checks whether they are
 * present. initXAPKS fills a static two-slot table that every getter and check reads, so it must
 * run first. Until then the table is empty, the getters return "" and expansionFilesDelivered
 * returns true. File names follow main|patch.<version>.<package>.obb. A file counts as present
 * when its saved copy passes the size rule in doesFileExist or an asset of that name exists, and
 * the outcome is written into RaldenorConfig flags.
 */
package com.raldenor.txsdk.obb;

import android.content.Context;

import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.AssetFileUtils;
import com.raldenor.txsdk.utils.MyLogger;

import java.io.File;

@Deprecated
public class ObbUtils {
    /**
     * Index 0 holds main and index 1 holds patch. The array has length 2 only when a patch counts,
     * and then index 1 is always filled, while index 0 may be null.
     */
    private static ObbFile[] obbs =new ObbFile[0];

    /**
     * Slot 0 is main and slot 1 is patch. A patch counts only when both its version and size are
     * positive, while main needs only a positive version. For example (3, 0, 0, 0) gives one entry
     * and (3, 100, 4, 50) gives two; (0, 0, 4, 50) leaves slot 0 empty, and the getters and checks
     * skip it. If neither counts, the previous array is kept.
     */
    public static void initXAPKS(int mainVersion,long mainSize,int patchVersion,long patchSize){
        Boolean hasPatch=patchVersion>0&&patchSize>0;
        Boolean hasMain=mainVersion>0;

        int size=0;
        if(hasPatch){
            size=2;
        }
        else if(hasMain){
            size=1;
        }

        if(size>0){
            obbs=new ObbFile[size];
        }

        if(hasMain){
            obbs[0]=new ObbFile(true,mainVersion,mainSize);
        }

        if(hasPatch){
            obbs[1]=new ObbFile(false,patchVersion,patchSize);
        }
    }

    public static String getSaveFilePath(){
        return "";
    }

    public static String getMainObbSaveFilePath(Context context){
        if(obbs.length<=0||obbs[0]==null){
            return "";
        }
        String fileName=getObbFileName(obbs[0].mIsMain,obbs[0].mFileVersion);
        return generateSaveFileName(fileName);
    }

    public static String getPatchObbSaveFilePath(Context context){
        // Length 2 arises only when a patch counts, and that always fills slot 1, so only slot 0
        // needs the null check used by the main getters.
        if(obbs.length<=1){
            return "";
        }
        String fileName=getObbFileName(obbs[1].mIsMain,obbs[1].mFileVersion);
        return generateSaveFileName(fileName);
    }

    public static String getMainObbFileName(Context context){
        if(obbs.length<=0||obbs[0]==null){
            return "";
        }
        return getObbFileName(obbs[0].mIsMain,obbs[0].mFileVersion);
    }

    public static String getPatchObbFileName(Context context){
        if(obbs.length<=1){
            return "";
        }
        return getObbFileName(obbs[1].mIsMain,obbs[1].mFileVersion);
    }

    public static boolean expansionFilesDelivered() {
        // The three flags are cleared first so an earlier run leaves no stale true;
        // isMainObbValied and isPatchObbValied below are only ever set here, never cleared.
        RaldenorConfig.isObbValid=false;
        RaldenorConfig.isMainObbNeedDownload=false;
        RaldenorConfig.isPatchObbNeedDownload=false;

        for(ObbFile eachFile:obbs){
            if(eachFile==null){
                continue;
            }
            String fileName=getObbFileName(eachFile.mIsMain,eachFile.mFileVersion);
            // Passing false means a size mismatch never deletes the file during this check; an
            // asset of the same name packed in the APK also counts as present.
            Boolean fileExists=doesFileExist(fileName,eachFile.mFileSize,false);
            Boolean isAssetsFileExist=AssetFileUtils.isAssetsFileExist(RaldenorSDK.ins().base.context,fileName);
            Boolean fileNotExists=!fileExists&&!isAssetsFileExist;

            if(eachFile.mIsMain){
                RaldenorConfig.isMainObbNeedDownload=fileNotExists;
            }
            else{
                RaldenorConfig.isPatchObbNeedDownload=fileNotExists;
            }

            // The loop stops at the first missing file, so with main missing the patch flags keep
            // their cleared values. Example: main present and patch missing sets isObbValid and
            // isMainObbValied true, sets isPatchObbNeedDownload true and returns false.
            if (fileNotExists) {
                MyLogger.i("check google obb:"+fileName+" doesFileNotExist");
                return false;
            }
            else{
                MyLogger.i("check google obb:"+fileName+" exist");
                RaldenorConfig.isObbValid=true;

                if(eachFile.mIsMain){
                    RaldenorConfig.isMainObbValied=true;
                }
                else{
                    RaldenorConfig.isPatchObbValied=true;
                }
            }
        }
        // Also reached with an empty table, which returns true while isObbValid stays false.
        return true;
    }

    /**
     * Example: patch version 4 with package com.example.game gives patch.4.com.example.game.obb.
     * The OBB_PACK_NAME setting replaces the app's own package name when it is non-empty.
     */
    public static String getObbFileName(boolean isMain,int fileVersion){
        String prefix=isMain?"main":"patch";

        String packageName= InitConfig.getSetting("OBB_PACK_NAME");
        if(packageName.isEmpty()){
            packageName=RaldenorSDK.ins().base.context.getPackageName();
        }

        return String.format("%s.%s.%s.obb",prefix,fileVersion,packageName);
    }

    public static String generateSaveFileName(String fileName){
        return "";
    }

    /*
        目前看来的规律是：
        1. 如果文件不存在 返回false
        2. 如果文件存在，预计的文件大小是 0，那么这时候只要文件不为空，就算ok
        3. 如果文件存在，预计算出来的大小也不是0，那么这时候文件大小就对比一下，一样的话就是已经下载好了的。
     */
    public static boolean doesFileExist(String fileName, long fileSize, boolean deleteFileOnMismatch) {
        // Path resolution goes through generateSaveFileName, the same helper the save-path getters
        // use.
        File fileForNewFile = new File(ObbUtils.generateSaveFileName(fileName));

        if(fileForNewFile.exists()){
            if (fileSize == 0) {
                // 虽然已经存在了，但是预计的大小是0的话，那么就算存在吧
                if(fileForNewFile.length()>0){
                    return true;
                }
            }
            else{
                //否则预计的大小不是0的话，在存在的情况下 对比一下文件大小，如果一样就是真的存在
                if (fileForNewFile.length() == fileSize) {
                    return true;
                }
            }

            // Reached only for an existing file that failed the size rule, which includes an empty
            // file when the expected size is 0; a missing file is never deleted.
            if (deleteFileOnMismatch) {
                //如果指定了删除，那么就删除这个文件
                fileForNewFile.delete();
            }
            return false;
        }
        else{
            return false;
        }
    }

    /**
     * Immutable record of one expansion slot; mIsMain picks the main or patch prefix in the file
     * name.
     */
    private static class ObbFile{
        public final boolean mIsMain;
        public final int mFileVersion;
        public final long mFileSize;

        ObbFile(boolean isMain,int version,long size){
            mIsMain=isMain;
            mFileVersion=version;
            mFileSize=size;
        }
    }
}
