/*
 * Opens basis_cache.db with the application instance from BasisApplication, so it can only be
 * built once that instance exists; onCreate creates the one cache table.
 */
package com.module.basis.system.cache.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.module.basis.system.boot.BasisApplication;

/**
 * 本地缓存数据库，表cache保存按类型和键存放的字符串
 */
public class CacheDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "basis_cache.db";
    private static final int DB_VERSION = 1;

    public CacheDBHelper() {
        super(BasisApplication.getApplication(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // validity为有效期(毫秒)，time为写入时间(毫秒)；back1~back3为消息的userId、messageId、appId
        db.execSQL("CREATE TABLE IF NOT EXISTS cache ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "key TEXT, "
                + "value TEXT, "
                + "type INTEGER, "
                + "validity INTEGER, "
                + "time INTEGER, "
                + "back1 TEXT, "
                + "back2 INTEGER, "
                + "back3 TEXT)");
    }

    /**
     * onUpgrade changes nothing, and onCreate runs only when the file does not yet exist, so edits
     * to the CREATE statement reach only new installs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
