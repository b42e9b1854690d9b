// Stand-in for the Netless whiteboard SDK's ViewMode (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

/**
 * Freedom: own camera; Follower: follows the broadcaster's camera; Broadcaster: leads the others.
 */
public enum ViewMode {
    Freedom, Follower, Broadcaster
}
