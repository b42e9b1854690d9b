/*
 * Represents one HYMotionKM row linked to a motion by motion_id, with insert, update and delete
 * delegated to the MotionDatabase singleton.
 */
package com.taltevan.motion.runcore.model;

import unnamed.AppContext;
import unnamed.MotionDatabase;

public class HYMotionKM {
    public long   km_id;
    public long   motion_id;
    public int    km_num;
    public long   km_time;
    public long   km_duration;
    public long   km_sum_duration;
    public double km_lat;
    public double km_lon;


    private HYMotionKM() {

    }

    public HYMotionKM(long motionID) {

        this.motion_id = motionID;
        this.km_id = 0;
        this.km_num = 0;
        // km_time is taken when the object is built, in milliseconds since the epoch.
        this.km_time = System.currentTimeMillis();
        this.km_duration = 0;
        this.km_sum_duration = 0;
        // -1000 lies outside every valid latitude and longitude, so an unset position cannot pass
        // for a real coordinate.
        this.km_lat = -1000;
        this.km_lon = -1000;
    }

    public boolean insertToDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).insertKm(this));
    }

    public boolean updateToDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).updateKm(this));
    }

    public boolean deleteFromDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).deleteKm(this));
    }

}
