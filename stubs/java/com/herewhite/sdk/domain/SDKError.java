// Stand-in for the Netless whiteboard SDK's SDKError (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

public class SDKError extends Exception {

    public SDKError(String message) {
        super(message);
    }
}
