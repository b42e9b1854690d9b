// Stand-in for the Netless whiteboard SDK's EventListener (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

public interface EventListener {

    void onEvent(EventEntry eventEntry);
}
