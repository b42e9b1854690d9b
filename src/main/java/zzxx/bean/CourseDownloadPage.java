/*
 * A ViewPager page that also carries the id and name of the course it shows, next to the inherited
 * tab id, title and fragment.
 */
package zzxx.bean;

/**
 * 下载缓存页面的一页：一门课程
 */
public class CourseDownloadPage extends CourseItemPage {

    private int courseId;
    private String courseName;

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
}
