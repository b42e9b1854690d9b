/*
 * Immutable pair of course id and name; unlike grade, chapter and section, its id is an int and it
 * does not extend DownloadLevelInfo.
 */
package com.mivatia.aliyunplayer.gesture.download;

/**
 * 有下载视频的课程
 */
public class DownloadCourseInfo {

    private final int courseId;
    private final String courseName;

    public DownloadCourseInfo(int courseId, String courseName) {
        this.courseId = courseId;
        this.courseName = courseName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }
}
