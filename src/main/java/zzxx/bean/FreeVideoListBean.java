package zzxx.bean;

import java.util.List;

/**
 * 免费课程分页列表
 */
public class FreeVideoListBean {

    private int total;
    private List<CourseListItemBean> rows;

    public int getTotal() {
        return total;
    }

    public List<CourseListItemBean> getRows() {
        return rows;
    }
}
