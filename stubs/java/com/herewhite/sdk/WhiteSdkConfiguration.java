// Stand-in for the Netless whiteboard SDK's WhiteSdkConfiguration (com.herewhite.sdk), not served by Maven Central.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.DeviceType;

public class WhiteSdkConfiguration {
    private final DeviceType deviceType;
    private final int zoomMaxScale;
    private final double zoomMinScale;
    private final boolean log;

    public WhiteSdkConfiguration(DeviceType deviceType, int zoomMaxScale, double zoomMinScale, boolean log) {
        this.deviceType = deviceType;
        this.zoomMaxScale = zoomMaxScale;
        this.zoomMinScale = zoomMinScale;
        this.log = log;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
