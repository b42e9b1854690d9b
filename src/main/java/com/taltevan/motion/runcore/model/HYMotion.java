/*
 * Holds one motion record as public fields and routes every database action through the
 * MotionDatabase singleton obtained from the application context. The public constructor fills a
 * new record with a random UUID, zeroed totals, a start and stop time of now, and the READY state.
 * The instance methods insert, update or delete the record itself, or fetch and clear the path
 * points, HYMotionKM rows and HYMotionMin rows tied to it. They pass either the whole object or
 * its motion_id to the database.
 */
package com.taltevan.motion.runcore.model;

import java.util.List;
import java.util.UUID;

import unnamed.AppContext;
import unnamed.MotionDatabase;

public class HYMotion {

    public long        motion_id;
    public String motion_uuid;
    public String start_photo;
    public long        motion_serverid;
    public int         moiton_type;
    public double      motion_distance;
    public double      motion_ava_speed;
    public double      motion_max_speed;
    public double      motion_min_speed;
    public double      motion_climbing;
    public int         motion_calorie;
    public long        motion_starttime;
    public long        motion_stoptime;
    public long        motion_duration;
    public int         motion_manual_stoped;
    public int         motion_upload_status;
    public int         motion_state;
    public int         motion_step;

    private HYMotion() {

    }

    public HYMotion(HYMotionTypeEnum motionType) {
        motion_id = 0;
        motion_uuid = UUID.randomUUID().toString();
        motion_serverid = 0;
        moiton_type = motionType.getCode();
        motion_distance = 0d;
        motion_ava_speed = 0d;
        motion_max_speed = 0d;
        motion_min_speed = 0d;
        motion_climbing = 0d;
        motion_calorie = 0;
        motion_starttime = System.currentTimeMillis();
        // Stop time equals start time, so a new record begins with zero elapsed span, matching
        // motion_duration of 0.
        motion_stoptime = motion_starttime;
        motion_duration = 0;
        motion_manual_stoped = 0;
        motion_upload_status = 0;
        motion_state = HYMotionStateEnum.READY.getCode();
    }

    /**
     * Keeps moiton_type in the same numeric-code form that the constructor writes.
     */
    public void setMoiton_type(HYMotionTypeEnum motionType) {
        moiton_type = motionType.getCode();
    }

    /**
     * Static lookup: the database decides which stored record counts as unfinished.
     */
    public static HYMotion unfinishedMotion() {
        return (MotionDatabase.getInstance(AppContext.getContext()).getUnfinishedMotion());
    }

    public boolean insertToDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).insertMotion(this));
    }

    public boolean updateToDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).updateMotion(this));
    }

    public boolean deleteFromDB() {
        return (MotionDatabase.getInstance(AppContext.getContext()).deleteMotion(this));
    }

    public List<HYMotionPathPoint> allPointsData() {
        return (MotionDatabase.getInstance(AppContext.getContext()).getPathPoints(this));

    }

    /**
     * Unlike the other queries, this one passes only motion_id, so the count follows that field's
     * current value.
     */
    public int motionPointsCount() {
        return (MotionDatabase.getInstance(AppContext.getContext()).countPathPoints(motion_id));
    }


    public List<HYMotionKM> allKMsData() {
        return (MotionDatabase.getInstance(AppContext.getContext()).getKms(this));
    }

    public boolean clearKMs() {
        return (MotionDatabase.getInstance(AppContext.getContext()).deleteKmsForMotion(this));
    }

    public List<HYMotionMin> allMinsData() {
        return (MotionDatabase.getInstance(AppContext.getContext()).getMins(this));
    }

    public boolean clearMins() {
        return (MotionDatabase.getInstance(AppContext.getContext()).deleteMinsForMotion(this));
    }
}
