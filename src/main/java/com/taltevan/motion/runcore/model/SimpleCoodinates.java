/*
 * Mutable latitude and longitude pair; getLat and getLon return the public fields, so both ways of
 * access see the same values.
 */
package com.taltevan.motion.runcore.model;

/**
 * 经纬度坐标
 */
public class SimpleCoodinates {

    public double latitude;
    public double longitude;

    public SimpleCoodinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLat() {
        return latitude;
    }

    public double getLon() {
        return longitude;
    }
}
