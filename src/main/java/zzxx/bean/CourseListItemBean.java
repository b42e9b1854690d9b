/*
 * Read-only course row: id, video title and cover image address.
 */
package zzxx.bean;

/**
 * 课程列表项
 */
public class CourseListItemBean {

    private int id;
    private String videoTitle;
    private String coverUrl;

    public int getId() {
        return id;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
