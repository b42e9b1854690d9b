// Stand-in for the Netless whiteboard SDK's RoomState (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

/**
 * What changed in a room: its global state, built from the class set in WhiteDisplayerState.
 */
public class RoomState {
    private final GlobalState globalState;

    public RoomState(GlobalState globalState) {
        this.globalState = globalState;
    }

    public GlobalState getGlobalState() {
        return globalState;
    }
}
