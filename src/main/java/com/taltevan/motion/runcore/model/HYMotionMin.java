/*
 * Represents one HYMotionMin row tied to a motion through motion_id. The constructor zeroes the
 * counters and stamps the current time, and the three instance methods hand the object to the
 * MotionDatabase singleton.
 */
package com.taltevan.motion.runcore.model;

import unnamed.AppContext;
import unnamed.MotionDatabase;

public class HYMotionMin {
    public long   min_id;
    public long   motion_id;
    public int    min_num;
    public long   min_time;
    public double min_ava_altitude;
    public long   min_step_num;
    public long   min_sum_step_num;
    public double min_step_long;
    public double min_ava_speed;
    public double min_distance;

    private HYMotionMin() {

    }

    public HYMotionMin(long motionID) {

        motion_id = motionID;
        min_id = 0;
        min_num = 0;
        // min_time records when this object was created, in milliseconds since the epoch, not when
        // it is inserted.
        min_time = System.currentTimeMillis();
        min_ava_altitude = 0d;
        min_step_num = 0;
        min_sum_step_num = 0;
        min_step_long = 0d;
        min_ava_speed = 0d;
    }

    public boolean insertToDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).insertMin(this));
    }

    public boolean updateToDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).updateMin(this));
    }

    public boolean deleteFromDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).deleteMin(this));
    }

}
