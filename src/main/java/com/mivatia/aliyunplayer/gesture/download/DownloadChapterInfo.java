package com.mivatia.aliyunplayer.gesture.download;

/**
 * 有下载视频的章
 */
public class DownloadChapterInfo {

    private final String id;
    private final String name;

    public DownloadChapterInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
