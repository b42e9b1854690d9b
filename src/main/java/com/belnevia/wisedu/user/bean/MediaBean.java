/*
 * One grid entry: a url and whether it is a video.
 */
package com.belnevia.wisedu.user.bean;

public class MediaBean {
    public String url;
    public boolean isVideo = false;

    /**
     * PublishGridAdapter treats an instance with an empty url, placed last, as the add tile.
     */
    public MediaBean(String url, boolean isVideo) {
        this.url = url;
        this.isVideo = isVideo;
    }
}
