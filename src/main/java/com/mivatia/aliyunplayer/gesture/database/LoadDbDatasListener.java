/*
 * Callback that receives the loaded AliyunDownloadMediaInfo list when loading succeeds.
 */
package com.mivatia.aliyunplayer.gesture.database;

import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadMediaInfo;

import java.util.List;

public interface LoadDbDatasListener {
    void onLoadSuccess(List<AliyunDownloadMediaInfo> downloadMediaInfoList);
}
