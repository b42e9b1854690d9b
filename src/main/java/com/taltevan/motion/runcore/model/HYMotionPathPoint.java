/*
 * Represents one HYMotionPathPoint row for a motion, linked by motion_id, and delegates insert,
 * update and delete to the MotionDatabase singleton. The constructor stamps the current time and
 * gives every field a default.
 */
package com.taltevan.motion.runcore.model;

import unnamed.AppContext;
import unnamed.MotionDatabase;

public class HYMotionPathPoint {
    public long   point_id;
    public long   motion_id;
    public String point_loc_provider;
    public double point_loc_accuracy;
    public double point_lat;
    public double point_lon;
    public double point_altitude;
    public double point_speed;
    public int    point_first;
    public long   point_time;
    public long   point_steps;
    public long   point_motion_status;

    private HYMotionPathPoint() {

    }

    public HYMotionPathPoint(long motionID) {

        this.motion_id = motionID;
        this.point_id = 0;
        // Empty provider text instead of null, so the field is never null on a new point.
        this.point_loc_provider = "";
        this.point_loc_accuracy = 0d;
        // -1000 is outside the valid latitude and longitude ranges, so it cannot be mistaken for a
        // real position.
        this.point_lat = -1000;
        this.point_lon = -1000;
        this.point_altitude = 0d;
        this.point_speed = 0d;
        this.point_first = 0;
        this.point_time = System.currentTimeMillis();
        this.point_steps = 0;
        // The default activity status is NotMoving, stored as its numeric code.
        this.point_motion_status = HYMotionActiviyEnum.NotMoving
             .getCode();
    }

    public boolean insertToDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).insertPathPoint(this));
    }

    public boolean updateToDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).updatePathPoint(this));
    }

    public boolean deleteFromDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).deletePathPoint(this));
    }

}
