package com.belnevia.wisedu.user.bean.event;

/**
 * 任务已读
 */
public class TaskReadedEvent {
}
