/*
 * Runs one AliMediaDownloader per AliyunDownloadMediaInfo, held in the downloaders map from
 * prepare until completion, error or stop. Each step updates the info's status in memory and
 * reports to the single listener. Prepare, Complete and Error are also saved through
 * DatabaseManager; Start, Stop and progress are not.
 */
package com.mivatia.aliyunplayer.gesture.download;

import android.content.Context;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.mivatia.aliyunplayer.gesture.database.DatabaseManager;
import com.mivatia.aliyunplayer.gesture.database.LoadDbCourseDatasListener;
import com.mivatia.aliyunplayer.gesture.database.LoadDbDatasListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 点播视频下载：准备、开始、停止、删除，记录存在 Player_Download 数据库（加入、完成、出错时写入）
 */
public class AliyunDownloadManager {

    private static volatile AliyunDownloadManager instance;
    private final Context mContext;
    /**
     * The map is keyed by the info object itself, so lookups rely on its equals and hashCode;
     * passing the same info to stopDownload finds its downloader.
     */
    private final Map<AliyunDownloadMediaInfo, AliMediaDownloader> downloaders = new HashMap<>();
    /**
     * Only one listener is held, and setting a new one replaces the previous one.
     */
    private AliyunDownloadInfoListener mListener;

    private AliyunDownloadManager(Context context) {
        // The database is opened here, so DatabaseManager is ready before any download call.
        mContext = context.getApplicationContext();
        DatabaseManager.getInstance().createDataBase(mContext);
    }

    public static AliyunDownloadManager getInstance(Context context) {
        // The context matters only on the first call; later calls return the existing instance
        // whatever context they pass.
        if (instance == null) {
            synchronized (AliyunDownloadManager.class) {
                if (instance == null) {
                    instance = new AliyunDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener, Context context) {
        mListener = listener;
    }

    /**
     * 数据库里有下载记录的课程
     */
    public void findAllCourseByDb(LoadDbCourseDatasListener listener) {
        // The query runs on the calling thread, and the listener is called before this method
        // returns.
        listener.onLoadSuccess(DatabaseManager.getInstance().selectCourses());
    }

    /**
     * 某课程的下载记录
     */
    public void findDatasByCourseId(int courseId, LoadDbDatasListener listener) {
        listener.onLoadSuccess(DatabaseManager.getInstance().selectByCourseId(courseId));
    }

    /**
     * 用视频的凭证准备下载，准备好后按清晰度开始下载
     */
    public void prepareDownloadByQuality(final AliyunDownloadMediaInfo info, final int qualityIndex) {
        // Any downloader already running for this info is stopped and released first, so one info
        // never has two downloaders.
        stopDownload(info);
        final AliMediaDownloader downloader = AliDownloaderFactory.create(mContext);
        downloaders.put(info, downloader);
        // Files go into a download folder under the app's external files directory.
        downloader.setSaveDir(new File(mContext.getExternalFilesDir(null), "download").getAbsolutePath());
        info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        // The Prepare status is saved before prepare is called, so the record exists even if
        // preparing then fails.
        DatabaseManager.getInstance().insertOrUpdate(info);
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (mListener != null) {
                    mListener.onPrepared(Collections.singletonList(info));
                }
                // qualityIndex picks one of the items the prepared media offers.
                downloader.selectItem(qualityIndex);
                downloader.start();
                info.setStatus(AliyunDownloadMediaInfo.Status.Start);
                if (mListener != null) {
                    mListener.onStart(info);
                }
            }
        });
        downloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int percent) {
                info.setProgress(percent);
                if (mListener != null) {
                    mListener.onProgress(info, percent);
                }
            }
        });
        downloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The entry is removed from the map first, so a later stopDownload for this info
                // does nothing; the file path is read before release.
                downloaders.remove(info);
                info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                info.setProgress(100);
                info.setSavePath(downloader.getFilePath());
                downloader.release();
                DatabaseManager.getInstance().insertOrUpdate(info);
                if (mListener != null) {
                    mListener.onCompletion(info);
                }
            }
        });
        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                downloaders.remove(info);
                downloader.release();
                info.setStatus(AliyunDownloadMediaInfo.Status.Error);
                DatabaseManager.getInstance().insertOrUpdate(info);
                if (mListener != null) {
                    mListener.onError(info, errorInfo.getCode(), errorInfo.getMsg(), null);
                }
            }
        });
        // Preparing uses the info's stored VidAuth, and every callback above is registered before
        // this call.
        downloader.prepare(info.getmVidAuth());
    }

    public void stopDownload(AliyunDownloadMediaInfo info) {
        // remove returns null when nothing is running for this info; in that case there is no
        // status change and no onStop.
        AliMediaDownloader downloader = downloaders.remove(info);
        if (downloader != null) {
            downloader.stop();
            downloader.release();
            info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            if (mListener != null) {
                mListener.onStop(info);
            }
        }
    }

    /**
     * 删除下载的文件和记录
     */
    public void deleteFile(AliyunDownloadMediaInfo info) {
        // Stopping first releases any active downloader before its file is removed.
        stopDownload(info);
        if (info.getSavePath() != null) {
            new File(info.getSavePath()).delete();
        }
        DatabaseManager.getInstance().delete(info);
        info.setStatus(AliyunDownloadMediaInfo.Status.Delete);
        if (mListener != null) {
            mListener.onDelete(info);
        }
    }
}
