// Stand-in for the Netless whiteboard SDK's UrlInterrupter (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

/**
 * Lets the app rewrite each resource url the board loads.
 */
public interface UrlInterrupter {

    String urlInterrupter(String sourceUrl);
}
