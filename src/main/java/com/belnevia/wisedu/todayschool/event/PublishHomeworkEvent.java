/*
 * Wraps one publish flag that the constructor sets; isPublish reads it, and setPublish can change
 * it after the event is created.
 */
package com.belnevia.wisedu.todayschool.event;

/**
 * 发布作业事件
 */
public class PublishHomeworkEvent {
    private boolean isPublish;

    public boolean isPublish() {
        return isPublish;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }

    public PublishHomeworkEvent(boolean isPublish) {
        this.isPublish = isPublish;
    }

}
