/*
 * Callback that receives the loaded DownloadCourseInfo list on success.
 */
package com.mivatia.aliyunplayer.gesture.database;

import com.mivatia.aliyunplayer.gesture.download.DownloadCourseInfo;

import java.util.List;

public interface LoadDbCourseDatasListener {
    void onLoadSuccess(List<DownloadCourseInfo> infoList);
}
