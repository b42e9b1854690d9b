// Stand-in for the Netless whiteboard SDK's PlayerState (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

public class PlayerState {
    private final long scheduleTime;

    public PlayerState(long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }
}
