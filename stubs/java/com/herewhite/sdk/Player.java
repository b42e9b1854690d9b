// Stand-in for the Netless whiteboard SDK's Player (com.herewhite.sdk), not served by Maven Central.
// Replays a room's board in step with the time it is given; nothing is drawn.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.PlayerPhase;
import com.herewhite.sdk.domain.PlayerState;

public class Player {

    private final String room;
    private final AbstractPlayerEventListener listener;
    private PlayerPhase phase = PlayerPhase.waitingFirstFrame;
    private long scheduleTime;

    Player(String room, AbstractPlayerEventListener listener) {
        this.room = room;
        this.listener = listener;
    }

    public String getRoom() {
        return room;
    }

    public void play() {
        setPhase(PlayerPhase.playing);
    }

    public void pause() {
        setPhase(PlayerPhase.pause);
    }

    public void stop() {
        setPhase(PlayerPhase.stopped);
    }

    /** Moves the replay to a time in milliseconds from its start. */
    public void seekToScheduleTime(long time) {
        scheduleTime = Math.max(0, time);
        if (listener != null) {
            listener.onScheduleTimeChanged(scheduleTime);
            listener.onPlayerStateChanged(new PlayerState(scheduleTime));
        }
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    public PlayerPhase getPlayerPhase() {
        return phase;
    }

    private void setPhase(PlayerPhase newPhase) {
        if (phase == newPhase) {
            return;
        }
        phase = newPhase;
        if (listener != null) {
            listener.onPhaseChanged(newPhase);
        }
    }
}
