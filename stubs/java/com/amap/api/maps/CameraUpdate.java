// Stand-in for AMap's 3D map SDK (com.amap.api.maps), not served by Maven Central.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** A camera move: a new target, a new zoom, or both (NaN / null keep the current value). */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
