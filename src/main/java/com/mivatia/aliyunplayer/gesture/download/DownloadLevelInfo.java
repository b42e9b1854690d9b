/*
 * Immutable id and name pair shared by the grade, chapter and section classes, which only pass
 * both values to this constructor.
 */
package com.mivatia.aliyunplayer.gesture.download;

/**
 * 有下载视频的一级（年级、章、节）：id 和名称
 */
public class DownloadLevelInfo {

    private final String id;
    private final String name;

    public DownloadLevelInfo(String id, String name) {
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
