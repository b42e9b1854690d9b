// Stand-in for the Netless whiteboard SDK's AbstractRoomCallbacks (com.herewhite.sdk), not served by Maven Central.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;

/**
 * Room events; override the ones wanted.
 */
public abstract class AbstractRoomCallbacks {

    public void onPhaseChanged(RoomPhase phase) {
    }

    public void onRoomStateChanged(RoomState modifyState) {
    }
}
