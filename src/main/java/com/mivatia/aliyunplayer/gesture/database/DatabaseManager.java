/*
 * Keeps one process-wide SQLiteDatabase handle and maps rows of player_download_info to
 * AliyunDownloadMediaInfo and back. createDataBase must run before any other call, because every
 * query goes through mDatabase, which stays null until then; AliyunDownloadManager calls it in its
 * constructor. Public methods that touch mDatabase are synchronized on the single instance, so
 * threads take turns. Rows come back in ascending id order.
 */
package com.mivatia.aliyunplayer.gesture.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadMediaInfo;
import com.mivatia.aliyunplayer.gesture.download.DownloadCourseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录表 player_download_info 的读写
 */
public class DatabaseManager {

    private static final String TABLE = "player_download_info";
    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile DatabaseManager instance;
    private SQLiteDatabase mDatabase;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public synchronized void createDataBase(Context context) {
        // Later calls keep the first handle, and the application context is used so no Activity is
        // held.
        if (mDatabase == null) {
            mDatabase = DatabaseHelper.getInstance(context.getApplicationContext()).getWritableDatabase();
        }
    }

    /**
     * 新增或更新（同一用户同一视频同一清晰度只存一条）
     */
    public synchronized void insertOrUpdate(AliyunDownloadMediaInfo info) {
        // Every column, including status, is written on both update and insert, so an update
        // overwrites the whole stored row.
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("quality", info.getQuality());
        values.put("userid", info.getUserId());
        values.put("sectionid", info.getSectionId());
        values.put("sectionname", info.getSectionName());
        values.put("chapterid", info.getChapterId());
        values.put("chaptername", info.getChapterName());
        values.put("courseid", info.getCourseId());
        values.put("coursename", info.getCourseName());
        values.put("gradeid", info.getGradeId());
        values.put("gradename", info.getGradeName());
        values.put("video_id", info.getVideoId());
        // Only the play auth string is stored; select rebuilds the VidAuth from it and the row's
        // vid.
        values.put("playauth", info.getmVidAuth() == null ? null : info.getmVidAuth().getPlayAuth());
        values.put("title", info.getTitle());
        values.put("coverurl", info.getCoverUrl());
        values.put("duration", info.getDuration());
        values.put("size", info.getSize());
        values.put("progress", info.getProgress());
        // Status is stored by enum position and read back with values()[n], so reordering or
        // inserting Status constants changes what existing rows mean.
        values.put("status", info.getStatus().ordinal());
        values.put("path", info.getSavePath());
        values.put("format", info.getFormat());
        // ifnull maps NULL columns to '' and nonNull maps null Java values to '', so a record with
        // no quality or user id still matches its own row. With a null quality, the args become
        // {vid, "", userId}.
        String where = "vid = ? and ifnull(quality, '') = ? and ifnull(userid, '') = ?";
        String[] args = {info.getVid(), nonNull(info.getQuality()), nonNull(info.getUserId())};
        // The update runs first; only when no row matched is a new row inserted, and its row id is
        // copied back into info.
        if (mDatabase.update(TABLE, values, where, args) == 0) {
            info.setId(mDatabase.insert(TABLE, null, values));
        }
    }

    public synchronized void delete(AliyunDownloadMediaInfo info) {
        // A null quality matches here the same way as in insertOrUpdate.
        mDatabase.delete(TABLE, "vid = ? and ifnull(quality, '') = ?", new String[]{info.getVid(), nonNull(info.getQuality())});
    }

    public synchronized List<AliyunDownloadMediaInfo> selectAll() {
        return select(null, null);
    }

    public synchronized List<AliyunDownloadMediaInfo> selectByCourseId(int courseId) {
        return select("courseid = ?", new String[]{String.valueOf(courseId)});
    }

    /**
     * 有下载记录的课程，按第一次下载的先后
     */
    public synchronized List<DownloadCourseInfo> selectCourses() {
        List<DownloadCourseInfo> list = new ArrayList<>();
        // Grouping by courseid gives one row per course, and ordering by min(id) sorts the courses
        // by each group's oldest record.
        Cursor cursor = mDatabase.query(TABLE, new String[]{"courseid", "coursename"}, null, null,
                "courseid", null, "min(id)");
        try {
            while (cursor.moveToNext()) {
                list.add(new DownloadCourseInfo(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            // The cursor is closed in finally, so an exception while reading does not leak it.
            cursor.close();
        }
        return list;
    }

    private List<AliyunDownloadMediaInfo> select(String selection, String[] args) {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        // All columns are fetched and each is located by name, so the column order in the table
        // does not matter.
        Cursor cursor = mDatabase.query(TABLE, null, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                info.setId(cursor.getLong(cursor.getColumnIndex("id")));
                info.setVid(cursor.getString(cursor.getColumnIndex("vid")));
                info.setQuality(cursor.getString(cursor.getColumnIndex("quality")));
                info.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
                info.setSectionId(cursor.getInt(cursor.getColumnIndex("sectionid")));
                info.setSectionName(cursor.getString(cursor.getColumnIndex("sectionname")));
                info.setChapterId(cursor.getInt(cursor.getColumnIndex("chapterid")));
                info.setChapterName(cursor.getString(cursor.getColumnIndex("chaptername")));
                info.setCourseId(cursor.getInt(cursor.getColumnIndex("courseid")));
                info.setCourseName(cursor.getString(cursor.getColumnIndex("coursename")));
                info.setGradeId(cursor.getString(cursor.getColumnIndex("gradeid")));
                info.setGradeName(cursor.getString(cursor.getColumnIndex("gradename")));
                info.setVideoId(cursor.getString(cursor.getColumnIndex("video_id")));
                info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                info.setCoverUrl(cursor.getString(cursor.getColumnIndex("coverurl")));
                info.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                info.setSize(cursor.getString(cursor.getColumnIndex("size")));
                info.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
                info.setStatus(AliyunDownloadMediaInfo.Status.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
                info.setSavePath(cursor.getString(cursor.getColumnIndex("path")));
                info.setFormat(cursor.getString(cursor.getColumnIndex("format")));
                String playAuth = cursor.getString(cursor.getColumnIndex("playauth"));
                // A null playauth leaves mVidAuth unset, which matches rows saved without an auth.
                if (playAuth != null) {
                    com.aliyun.player.source.VidAuth vidAuth = new com.aliyun.player.source.VidAuth();
                    vidAuth.setVid(info.getVid());
                    vidAuth.setPlayAuth(playAuth);
                    info.setmVidAuth(vidAuth);
                }
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String nonNull(String s) {
        // Turns null into "" so the value can be bound as a selection argument next to the ifnull
        // checks.
        return s == null ? "" : s;
    }
}
