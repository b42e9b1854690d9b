/*
 * Holds one video entry in a subject's section: its id, the chapter and section ids it belongs to,
 * title, cover address, subject name and click count.
 */
package zzxx.db.bean;

/**
 * 一节下的一个视频
 */
public class SubjectSectionBean {

    private int id;
    private int chapterId;
    private int sectionId;
    private String videoTitle;
    private String coverUrl;
    private int clickCount;
    private String subjectName;

    public int getId() {
        return id;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getSectionId() {
        return sectionId;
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

    /**
     * Click count is the only field that can change after the object exists.
     */
    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
