/*
 * Provides one shared SQLite helper for the "Player_Download" database and creates its only table,
 * player_download_info. Each row holds one downloaded video: its vid and quality, its grade,
 * course, chapter and section ids and names, play auth, cover, duration, size, progress, status,
 * local path, track index and format. getInstance builds the helper on its first call and returns
 * that same object afterwards.
 */
package com.mivatia.aliyunplayer.gesture.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper mInstance = null;
    private static int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);//第三个参数CursorFactory指定在执行查询时获得一个游标实例的工厂类,设置为null,代表使用系统默认的工厂类
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the helper exists, and the
     * second test inside the lock stops two threads that both saw null from building two helpers.
     * Only the first caller's context is used.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DatabaseHelper.class) {
                if (mInstance == null) {
                    mInstance = new DatabaseHelper(context, "Player_Download", DATABASE_VERSION);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id is the only key, so nothing here prevents two rows with the same
        // vid and quality.
        String sql = "create table if not exists player_download_info (id integer primary key autoincrement," +
                "vid text," +
                "quality text," +
                "userid text," +
                "sectionid integer," +
                "sectionname text," +
                "chapterid integer," +
                "chaptername text," +
                "courseid integer," +
                "coursename text," +
                "gradeid text," +
                "gradename text," +
                "videocover text," +
                "video_id text," +
                "playauth text," +
                "title text," +
                "coverurl text," +
                "duration text," +
                "size text," +
                "progress integer," +
                "status integer," +
                "path text," +
                "trackindex integer," +
                "format text)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
}
