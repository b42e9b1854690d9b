// Stand-in for the Netless whiteboard SDK's GlobalState (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

/**
 * The room's shared state; apps subclass it with their own fields.
 */
public class GlobalState {
}
