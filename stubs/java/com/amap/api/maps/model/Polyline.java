// Stand-in for AMap's 3D map SDK (com.amap.api.maps), not served by Maven Central.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line drawn by AMap.addPolyline; it keeps its own copy of the points. */
public final class Polyline {

    private final List<Polyline> owner;
    private List<LatLng> points;
    private final PolylineOptions options;
    private boolean geodesic;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
        this.points = new ArrayList<>(options.points);
        this.geodesic = options.geodesic;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public int getColor() {
        return options.color;
    }

    public float getWidth() {
        return options.width;
    }

    public boolean isDottedLine() {
        return options.dottedLine;
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
    }
}
