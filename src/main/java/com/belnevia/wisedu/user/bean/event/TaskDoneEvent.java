package com.belnevia.wisedu.user.bean.event;

/**
 * 任务已完成
 */
public class TaskDoneEvent {
}
