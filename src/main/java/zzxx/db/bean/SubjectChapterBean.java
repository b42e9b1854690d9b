/*
 * Describes one chapter: its id, its name and the videos under it as SubjectSectionBean items.
 */
package zzxx.db.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一章及其视频
 */
public class SubjectChapterBean {

    private int id;
    private String chapterName;
    private List<SubjectSectionBean> videoModelList;

    public int getId() {
        return id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public List<SubjectSectionBean> getVideoModelList() {
        // A null list gives a fresh empty list on each call, and that list is not stored, so
        // adding to it changes nothing.
        return videoModelList == null ? new ArrayList<SubjectSectionBean>() : videoModelList;
    }
}
