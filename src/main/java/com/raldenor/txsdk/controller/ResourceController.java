package com.raldenor.txsdk.controller;

import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.res.DatabaseManager;
import com.raldenor.txsdk.res.ResPath;
import com.raldenor.txsdk.utils.FileUtils;
import com.raldenor.txsdk.utils.MyLogger;

import java.io.File;

/**
 * Step 6: when the stored resource version is older than GAME_VERSION_DATE (or absent), drops the
 * downloaded resources and their FileInfos rows and stores the new version. State 0 idle, 1 running, 2 done.
 */
public class ResourceController implements IStepHandler {
    private int _state = 0;

    public int getState() {
        return _state;
    }

    public void setState(int state) {
        _state = state;
    }

    public void doing() {
        setState(1);
        int version = Integer.parseInt(InitConfig.getSetting("GAME_VERSION_DATE"));
        DatabaseManager db = DatabaseManager.getInstance();
        if (db.checkResVersion(version)) {
            MyLogger.i("资源版本更新,清除已下载资源");
            // getCoreResourceFilePath("") is the coreRes folder itself
            FileUtils.clearFolder(new File(ResPath.getCoreResourceFilePath("")), 0);
            db.getWritableDatabase().delete("FileInfos", null, null);
            db.closeDatabase();
            db.saveResVersion(version);
        }
        RaldenorSDK.ins().base.onVersionVsInited();
        stepOver();
    }

    private void stepOver() {
        setState(2);
        MyLogger.i("-----------------完成资源版本检查----------------");
        RaldenorSDK.ins().sendEmptyMessage2SDK(RaldenorSDK.MSG_STEP_OVER);
    }
}
