/*
 * Event carrying the list of video ids removed from the download cache; the list is kept exactly
 * as given.
 */
package zzxx.event;

import java.util.List;

/**
 * 下载缓存中被删除的视频 id
 */
public class DeleteVideoIdString {

    private List<String> deleteString;

    public DeleteVideoIdString(List<String> deleteString) {
        this.deleteString = deleteString;
    }

    public List<String> getDeleteString() {
        return deleteString;
    }
}
