/*
 * Summarizes one app's message stream for a list row: pinned state, newest time and text, and a
 * running unread count that updateTimeMsgSize advances in place.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

public class AppMessageFlag {
    private String appId;
    private long lastTime;
    private String lastMessage;
    private int unreadSize;
    private boolean isTop;

    /**
     * The constructor takes isTop first, unlike the order of the fields.
     */
    public AppMessageFlag(boolean isTop, String appId, long lastTime, String lastMessage, int unreadSize) {
        this.isTop = isTop;
        this.appId = appId;
        this.lastTime = lastTime;
        this.lastMessage = lastMessage;
        this.unreadSize = unreadSize;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadSize() {
        return unreadSize;
    }

    public void setUnreadSize(int unreadSize) {
        this.unreadSize = unreadSize;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * Replaces the pin state, time and text but adds to the unread count. For example, unreadSize
     * 3 with addUnreadSize 2 becomes 5, and a negative value lowers it. Returns this for chaining.
     */
    public AppMessageFlag updateTimeMsgSize(boolean isTop, long lastTime, String lastMessage, int addUnreadSize) {
        this.isTop = isTop;
        this.lastTime = lastTime;
        this.lastMessage = lastMessage;
        this.unreadSize += addUnreadSize;
        return this;
    }

    @Override
    public String toString() {
        // The label reads AppInfoMessageFlag, and isTop is not printed.
        return "AppInfoMessageFlag{" +
                "appId='" + appId + '\'' +
                ", lastTime=" + lastTime +
                ", lastMessage='" + lastMessage + '\'' +
                ", unreadSize=" + unreadSize +
                '}';
    }
}
