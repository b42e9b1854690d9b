/*
 * Callbacks for download events. AliyunDownloadManager fires only onPrepared, onStart, onProgress,
 * onStop, onCompletion, onError and onDelete, each only when a listener is set.
 */
package com.mivatia.aliyunplayer.gesture.download;

import com.aliyun.player.bean.ErrorCode;

import java.util.List;

/**
 * 下载状态回调
 */
public interface AliyunDownloadInfoListener {

    void onPrepared(List<AliyunDownloadMediaInfo> infos);

    void onAdd(AliyunDownloadMediaInfo info);

    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    /**
     * AliyunDownloadManager passes requestId as null.
     */
    void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId);

    void onWait(AliyunDownloadMediaInfo info);

    void onDelete(AliyunDownloadMediaInfo info);

    void onDeleteAll();

    void onFileProgress(AliyunDownloadMediaInfo info);
}
