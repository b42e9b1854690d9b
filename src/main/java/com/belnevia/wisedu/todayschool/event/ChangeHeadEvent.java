/*
 * Event object telling subscribers whether the avatar or background changed, fixed at
 * construction.
 */
package com.belnevia.wisedu.todayschool.event;

/**
 * 修改头像/背景事件
 */
public class ChangeHeadEvent {
    private boolean isChange;

    public ChangeHeadEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}
