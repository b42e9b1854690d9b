/*
 * Groups task counts (to-do, delayed, urgent), a delay-day figure and a list of
 * TasksPagerDatas.TaskBean entries. The int fields are 0 and the list is null until set. The list
 * is stored and returned as the same reference, so changes a caller makes to it show up in this
 * object.
 */
package com.belnevia.wisedu.plus.model;

import java.util.List;

public class TaskSummaryBean {
    private int todoTaskCount;
    private int delayTaskCount;
    private int delayDays;
    private int urgentTaskCount;
    private List<TasksPagerDatas.TaskBean> layupTasks;

    public int getTodoTaskCount() {
        return todoTaskCount;
    }

    public void setTodoTaskCount(int todoTaskCount) {
        this.todoTaskCount = todoTaskCount;
    }

    public int getDelayTaskCount() {
        return delayTaskCount;
    }

    public void setDelayTaskCount(int delayTaskCount) {
        this.delayTaskCount = delayTaskCount;
    }

    public int getDelayDays() {
        return delayDays;
    }

    public void setDelayDays(int delayDays) {
        this.delayDays = delayDays;
    }

    public int getUrgentTaskCount() {
        return urgentTaskCount;
    }

    public void setUrgentTaskCount(int urgentTaskCount) {
        this.urgentTaskCount = urgentTaskCount;
    }

    public List<TasksPagerDatas.TaskBean> getLayupTasks() {
        return layupTasks;
    }

    public void setLayupTasks(List<TasksPagerDatas.TaskBean> layupTasks) {
        this.layupTasks = layupTasks;
    }
}
