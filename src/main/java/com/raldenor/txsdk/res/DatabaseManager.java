/*
 * Shares one SQLiteDatabase connection across callers through a lazily created singleton and an
 * open counter. The first getWritableDatabase or getReadableDatabase call while the counter is
 * zero opens the handle, later calls return that same handle, and closeDatabase closes it only
 * when the count falls back to zero, so every acquire must be paired with one closeDatabase. The
 * data methods below follow that pairing to record per-file versions and a single overall resource
 * version, and to load file versions into a map.
 */
package com.raldenor.txsdk.res;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.MyLogger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    private AtomicInteger mOpenCounter = new AtomicInteger();

    private static DatabaseManager instance;
    private static MySqliteHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;

    /**
     * Only the first call has any effect; a helper passed once an instance exists is ignored.
     */
    public static synchronized void initializeInstance(MySqliteHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager();
            mDatabaseHelper = helper;
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            // The database file name depends on the SDK debug flag, keeping debug and release data
            // in separate files.
            Context c = RaldenorSDK.ins().base.context;
            if(RaldenorSDK.ins().isDebug.booleanValue()) {
                initializeInstance(new MySqliteHelper(c,"tx_debug.db"));
            }else{
                initializeInstance(new MySqliteHelper(c,"tx.db"));
            }
        }
        return instance;
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        // Whichever of the two getters first brings the count from 0 to 1 decides the handle, so a
        // writable request made while a readable handle is open receives that same readable
        // handle.
        if(mOpenCounter.incrementAndGet() == 1) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        if(mOpenCounter.incrementAndGet() == 1) {
            mDatabase = mDatabaseHelper.getReadableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        if(mOpenCounter.decrementAndGet() == 0) {
            mDatabase.close();
        }
    }

    /**
     * Looks up rows whose filepath equals filePath: an existing row is updated with values,
     * otherwise replace inserts values as a new row. Exceptions are swallowed, and the cursor and
     * counter are still released in finally.
     */
    public void updateOrInsert(String table,String filePath,ContentValues values){
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            String sql = "filepath=?";
            cursor = db.query(table, new String[]{"filepath"}, sql, new String[]{filePath}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                db.update(table, values, sql, new String[]{filePath});
            }else{
                db.replace(table, null, values);
            }
        }catch(Exception e){

        }finally {
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }
    }

    public boolean checkResVersion(int curResVersion){

        boolean isDownCompress = false;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("VersionInfo", new String[]{"curversion"}, "_id=?", new String[]{"1"}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                int dbresversion = cursor.getInt(cursor.getColumnIndex("curversion"));
                MyLogger.i("检查本地资源版本. 数据库资源版本："+dbresversion+" 本地资源版本："+curResVersion);
                // True when there is no row 1, when the stored version is 0 or less, or when it is
                // below curResVersion: stored 5 with current 7 gives true, stored 7 with current 5
                // gives false. An exception leaves the result false.
                if(dbresversion <= 0 || dbresversion < curResVersion){
                    isDownCompress = true;
                }
            }else{
                isDownCompress = true;
            }
        }catch(Exception e){
            MyLogger.i("检查本地资源版本异常，本地资源版本:"+curResVersion);
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
            instance.closeDatabase();
        }

        return isDownCompress;
    }

    public void saveResVersion(int curResVersion){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // Fixing _id to 1 makes replace overwrite the single row that checkResVersion reads.
        values.put("_id",1);
        values.put("curversion",curResVersion);
        db.replace("VersionInfo", null, values);
        MyLogger.i("写版本号回数据库: " + curResVersion);
        closeDatabase();
    }

    public void initCurResMap(Map<String,MyResourceHelper.ResStruct> curResMap){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("FileInfos", new String[]{"filepath", "curversion"}, null, null, null, null, null);
            int count = 0;
            // Each row becomes a ResStruct keyed by filepath, so a repeated path overwrites the
            // earlier entry; rows are added to the caller's map without clearing it first.
            while (cursor != null && cursor.moveToNext()) {
                String filepath = cursor.getString(cursor.getColumnIndex("filepath"));
                int fileversion = cursor.getInt(cursor.getColumnIndex("curversion"));
                MyResourceHelper.ResStruct rs = new MyResourceHelper.ResStruct(filepath, fileversion,0,"");
                count++;
                curResMap.put(filepath, rs);
                MyLogger.i("initCurResMap. " + curResMap.size() + " " + count);
            }
        }catch(Exception e){

        }finally {
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }
    }




}
