/*
 * One search hit: video id, title, cover address and click count. It has CourseListItemBean's
 * shape plus clickCount.
 */
package zzxx.bean;

/**
 * 搜索结果中的一个视频
 */
public class SearchBean {

    private int id;
    private String videoTitle;
    private String coverUrl;
    private int clickCount;

    public int getId() {
        return id;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getClickCount() {
        return clickCount;
    }
}
