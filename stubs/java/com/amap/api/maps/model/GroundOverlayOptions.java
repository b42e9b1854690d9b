// Stand-in for AMap's 3D map SDK (com.amap.api.maps), not served by Maven Central.
package com.amap.api.maps.model;

/** An image laid on the ground, centred on a point, width and height in metres. */
public final class GroundOverlayOptions {

    LatLng location;
    float width;
    float height;
    float zIndex;
    BitmapDescriptor image;

    public GroundOverlayOptions position(LatLng location, float width, float height) {
        this.location = location;
        this.width = width;
        this.height = height;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }
}
