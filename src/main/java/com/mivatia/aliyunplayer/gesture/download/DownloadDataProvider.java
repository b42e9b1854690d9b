/*
 * Process-wide store of download records: the constructor opens the database through
 * DatabaseManager, restoreMediaInfo refills the in-memory list from it, and addDownloadMediaInfo
 * writes to both.
 */
package com.mivatia.aliyunplayer.gesture.download;

import android.content.Context;

import com.mivatia.aliyunplayer.gesture.database.DatabaseManager;
import com.mivatia.aliyunplayer.gesture.database.LoadDbDatasListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存下载记录，启动时从数据库恢复
 */
public class DownloadDataProvider {

    /**
     * volatile lets the double-checked lock in getSingleton publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadDataProvider singleton;
    private final List<AliyunDownloadMediaInfo> mediaInfoList = new ArrayList<>();

    private DownloadDataProvider(Context context) {
        DatabaseManager.getInstance().createDataBase(context);
    }

    public static DownloadDataProvider getSingleton(Context context) {
        if (singleton == null) {
            synchronized (DownloadDataProvider.class) {
                if (singleton == null) {
                    // Only the first caller's context is used, reduced to the application context
                    // so the singleton keeps no Activity.
                    singleton = new DownloadDataProvider(context.getApplicationContext());
                }
            }
        }
        return singleton;
    }

    /**
     * 从数据库读出全部下载记录
     */
    public void restoreMediaInfo(LoadDbDatasListener listener) {
        // The database read runs on the calling thread, outside the lock.
        List<AliyunDownloadMediaInfo> infos = DatabaseManager.getInstance().selectAll();
        synchronized (mediaInfoList) {
            mediaInfoList.clear();
            mediaInfoList.addAll(infos);
        }
        if (listener != null) {
            listener.onLoadSuccess(infos);
        }
    }

    public void addDownloadMediaInfo(AliyunDownloadMediaInfo mediaInfo) {
        synchronized (mediaInfoList) {
            // contains uses equals, which AliyunDownloadMediaInfo does not override, so only the
            // same object is skipped; the database write below runs in both cases.
            if (!mediaInfoList.contains(mediaInfo)) {
                mediaInfoList.add(mediaInfo);
            }
        }
        DatabaseManager.getInstance().insertOrUpdate(mediaInfo);
    }
}
