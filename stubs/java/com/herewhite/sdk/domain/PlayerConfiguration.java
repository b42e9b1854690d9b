// Stand-in for the Netless whiteboard SDK's PlayerConfiguration (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

/**
 * Which room's recording to replay, with the room token.
 */
public class PlayerConfiguration {
    private final String room;
    private final String roomToken;

    public PlayerConfiguration(String room, String roomToken) {
        this.room = room;
        this.roomToken = roomToken;
    }

    public String getRoom() {
        return room;
    }

    public String getRoomToken() {
        return roomToken;
    }
}
