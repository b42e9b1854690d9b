/*
 * Callback that receives the loaded DownloadChapterInfo list when loading succeeds.
 */
package com.mivatia.aliyunplayer.gesture.database;

import com.mivatia.aliyunplayer.gesture.download.DownloadChapterInfo;

import java.util.List;

public interface LoadDbChapterDatasListener {
    void onLoadSuccess(List<DownloadChapterInfo> infoList);
}
