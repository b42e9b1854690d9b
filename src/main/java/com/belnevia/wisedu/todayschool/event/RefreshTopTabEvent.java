/*
 * Holds one flag saying whether a new top item exists; it is set through the constructor or the
 * setter and read through isHaveNewTop.
 */
package com.belnevia.wisedu.todayschool.event;

/**
 * 刷新Tab-新通知Tip
 */
public class RefreshTopTabEvent {
    private boolean haveNewTop;

    public boolean isHaveNewTop() {
        return haveNewTop;
    }

    public void setHaveNewTop(boolean haveNewTop) {
        this.haveNewTop = haveNewTop;
    }

    public RefreshTopTabEvent(boolean haveNewTop) {
        this.haveNewTop = haveNewTop;
    }

}
