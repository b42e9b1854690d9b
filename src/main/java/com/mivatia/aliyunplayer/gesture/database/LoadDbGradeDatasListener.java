/*
 * Callback that receives the loaded DownloadGradeInfo list on success.
 */
package com.mivatia.aliyunplayer.gesture.database;

import com.mivatia.aliyunplayer.gesture.download.DownloadGradeInfo;

import java.util.List;

public interface LoadDbGradeDatasListener {
    void onLoadSuccess(List<DownloadGradeInfo> infoList);
}
