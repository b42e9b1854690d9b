/*
 * Event object reporting whether the teacher's work time was set, fixed at construction.
 */
package com.belnevia.wisedu.todayschool.event;

/**
 * 老师工作时间设置事件
 */
public class SetWorkTimeEvent {
    private boolean isSet;

    public SetWorkTimeEvent(boolean isSet) {
        this.isSet = isSet;
    }

    public boolean isSet() {
        return isSet;
    }
}
