/*
 * Wraps the deleted ids; the list is kept by reference and not copied, so later changes by the
 * sender stay visible.
 */
package com.mivatia.aliyunplayer.gesture.event;

import java.util.List;

/**
 * 下载缓存页面删除了的视频 id
 */
public class DeleteEvent {

    private List<String> deleteIds;

    public DeleteEvent(List<String> deleteIds) {
        this.deleteIds = deleteIds;
    }

    public List<String> getDeleteIds() {
        return deleteIds;
    }
}
