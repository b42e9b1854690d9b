/*
 * Event object reporting whether group information was updated, fixed at construction.
 */
package com.belnevia.wisedu.todayschool.event;

/**
 * 群信息（群名称等）修改事件
 */
public class UpdateGroupInfoEvent {
    private boolean isUpdate;

    public UpdateGroupInfoEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }
}
