/*
 * A DownloadLevelInfo for a grade; it adds nothing beyond id and name.
 */
package com.mivatia.aliyunplayer.gesture.download;

/**
 * 有下载视频的年级
 */
public class DownloadGradeInfo extends DownloadLevelInfo {

    public DownloadGradeInfo(String id, String name) {
        super(id, name);
    }
}
