package zzxx.bean;

import androidx.fragment.app.Fragment;

/**
 * 下载缓存页面的一页：一门课程
 */
public class CourseDownloadPage {

    private int courseId;
    private String courseName;
    private String title = "";
    private Fragment fragment;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
