package com.raldenor.txsdk.res;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySqliteHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;

    public MySqliteHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // VersionInfo row _id 1 holds the resource pack version; FileInfos the version of each downloaded file.
        db.execSQL("CREATE TABLE IF NOT EXISTS VersionInfo(_id INTEGER PRIMARY KEY, curversion INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FileInfos(filepath TEXT UNIQUE, curversion INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
