/*
 * Carries one downloaded video between the download list, the database layer and the player: where
 * it sits in the catalogue, its display data, progress, state and the VidAuth used to fetch or
 * play it. Every field is a plain mutable value with one getter and one setter and no validation,
 * so callers must keep status, progress and savePath consistent with each other.
 */
package com.mivatia.aliyunplayer.gesture.download;

import com.aliyun.player.source.VidAuth;

/**
 * 一个下载的视频：点播 id、凭证、所属年级/课程/章/节、进度、状态和保存路径
 */
public class AliyunDownloadMediaInfo {

    /**
     * States of a download; this class only sets the starting value Idle, and callers make every
     * other transition through setStatus.
     */
    public enum Status {
        Idle, Prepare, Wait, Start, Stop, Complete, Error, Delete
    }

    private long id;
    private String vid;
    private String quality;
    private String userId;
    /**
     * Section, chapter and course ids are ints here, while grade uses a String id and
     * DownloadLevelInfo keeps all its ids as Strings, so grouping records by level needs a
     * conversion.
     */
    private int sectionId;
    private String sectionName;
    private int chapterId;
    private String chapterName;
    private int courseId;
    private String courseName;
    private String gradeId;
    private String gradeName;
    private String videoId;
    private String title;
    private String coverUrl;
    /**
     * Duration and size are kept as text, not numbers, so sorting or summing them means parsing
     * first.
     */
    private String duration;
    private String size;
    /**
     * No range check is applied, so any int value is accepted.
     */
    private int progress;
    private Status status = Status.Idle;
    private String savePath;
    private String format;
    /**
     * Held as the player SDK's VidAuth object, which AliyunVodPlayerView.setVidAuth takes directly
     * as its data source.
     */
    private VidAuth mVidAuth;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * The accessor names keep the field's m prefix, so callers use getmVidAuth and setmVidAuth.
     */
    public VidAuth getmVidAuth() {
        return mVidAuth;
    }

    public void setmVidAuth(VidAuth vidAuth) {
        this.mVidAuth = vidAuth;
    }
}
