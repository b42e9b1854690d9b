/*
 * A DownloadLevelInfo for a chapter; it adds no state or behaviour.
 */
package com.mivatia.aliyunplayer.gesture.download;

/**
 * 有下载视频的章
 */
public class DownloadChapterInfo extends DownloadLevelInfo {

    public DownloadChapterInfo(String id, String name) {
        super(id, name);
    }
}
