/*
 * Event carrying one toBottom flag, fixed at construction and changeable afterwards through
 * setToBottom.
 */
package com.belnevia.wisedu.todayschool.alilive.live.event;

public class ScrollEvent {

    private boolean toBottom;

    public boolean isToBottom() {
        return toBottom;
    }

    public void setToBottom(boolean toBottom) {
        this.toBottom = toBottom;
    }

    public ScrollEvent(boolean toBottom) {
        this.toBottom = toBottom;
    }

}
