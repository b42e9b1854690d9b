package com.belnevia.wisedu.user.bean;

/**
 * 一条笔记：题目内容和所属视频
 */
public class NoteBean {

    private int id;
    private String domContent;
    private String videoTitle;
    private String videAlipayVideoId;
    private int videoId;
    private int chapterId;
    private int sectionId;
    private int videoDuration;
    private Integer pressId;
    private boolean free;

    public int getId() {
        return id;
    }

    public String getDomContent() {
        return domContent;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideAlipayVideoId() {
        return videAlipayVideoId;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public Integer getPressId() {
        return pressId;
    }

    public boolean getFree() {
        return free;
    }
}
