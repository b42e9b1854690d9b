// Stand-in for AMap's 3D map SDK (com.amap.api.maps), not served by Maven Central.
package com.amap.api.maps.model;

public final class GroundOverlay {

    private final GroundOverlayOptions options;
    private float transparency;

    public GroundOverlay(GroundOverlayOptions options) {
        this.options = options;
    }

    /** 0 is opaque, 1 fully transparent. */
    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public float getTransparency() {
        return transparency;
    }

    public LatLng getPosition() {
        return options.location;
    }
}
