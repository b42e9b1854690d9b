/*
 * Public-field bean for one page of tasks: the total count, the page number and size, and the
 * TaskBean rows on that page.
 */
package com.belnevia.wisedu.plus.model;

import java.util.List;

/**
 * 待办任务分页数据
 */
public class TasksPagerDatas {
    public int totalSize;
    public int pageNumber;
    public int pageSize;
    public List<TaskBean> rows;

    /**
     * 一条待办任务
     */
    public static class TaskBean {
        public String taskId;
        public String subject;
        public String processName;
        public String createdOn;
        public String formUrl;
    }
}
