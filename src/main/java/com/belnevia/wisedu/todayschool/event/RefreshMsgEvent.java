/*
 * Carries one int index for the message-list refresh; the constructor and setter store any value,
 * with no range check.
 */
package com.belnevia.wisedu.todayschool.event;

/**
 * 刷新消息列表
 */
public class RefreshMsgEvent {
    private int imMsgIndex;

    public RefreshMsgEvent(int imMsgIndex) {
        this.imMsgIndex = imMsgIndex;
    }

    public int getImMsgIndex() {
        return imMsgIndex;
    }

    public void setImMsgIndex(int imMsgIndex) {
        this.imMsgIndex = imMsgIndex;
    }
}
