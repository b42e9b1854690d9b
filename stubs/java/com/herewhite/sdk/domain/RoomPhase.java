// Stand-in for the Netless whiteboard SDK's RoomPhase (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

public enum RoomPhase {
    connecting, connected, disconnecting, disconnected
}
