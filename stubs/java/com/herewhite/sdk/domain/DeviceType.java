// Stand-in for the Netless whiteboard SDK's DeviceType (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

public enum DeviceType {
    desktop, touch
}
