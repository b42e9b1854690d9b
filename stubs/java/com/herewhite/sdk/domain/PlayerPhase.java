// Stand-in for the Netless whiteboard SDK's PlayerPhase (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

public enum PlayerPhase {
    waitingFirstFrame, playing, pause, stopped, ended
}
