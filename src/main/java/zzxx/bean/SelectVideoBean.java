/*
 * One page of CourseListItemBean rows together with a total count.
 */
package zzxx.bean;

import java.util.List;

/**
 * 分页筛选的视频
 */
public class SelectVideoBean {

    private int total;
    private List<CourseListItemBean> rows;

    public int getTotal() {
        return total;
    }

    public List<CourseListItemBean> getRows() {
        return rows;
    }
}
