/*
 * Holds one reply count for a topic; nothing here checks its range, so any int, zero or negative
 * included, passes through.
 */
package com.belnevia.wisedu.user.bean.event;

/**
 * 话题更改回复数
 */
public class CircleReplyNumChangeEvent {
    private int circleNum;

    public CircleReplyNumChangeEvent(int circleNum) {
        this.circleNum = circleNum;
    }

    public int getCircleNum() {
        return circleNum;
    }

    public void setCircleNum(int circleNum) {
        this.circleNum = circleNum;
    }
}
