/*
 * Callback that receives the loaded DownloadSectionInfo list when loading succeeds.
 */
package com.mivatia.aliyunplayer.gesture.database;

import com.mivatia.aliyunplayer.gesture.download.DownloadSectionInfo;

import java.util.List;

public interface LoadDbSectionDatasListener {
    void onLoadSuccess(List<DownloadSectionInfo> infoList);
}
