/*
 * A DownloadLevelInfo for a section; it adds no state or behaviour.
 */
package com.mivatia.aliyunplayer.gesture.download;

/**
 * 有下载视频的节
 */
public class DownloadSectionInfo extends DownloadLevelInfo {

    public DownloadSectionInfo(String id, String name) {
        super(id, name);
    }
}
