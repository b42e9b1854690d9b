/*
 * Receives live updates that HYMotionManager sends to registered observers during a run.
 */
package com.taltevan.motion.runcore;

import com.taltevan.motion.runcore.model.HYMotionKM;
import com.taltevan.motion.runcore.model.HYMotionMin;
import com.taltevan.motion.runcore.model.HYMotionPathPoint;
import com.taltevan.motion.runcore.model.HYMotionStateEnum;

public interface RunCallBack {

    /**
     * Called after every duration or distance event with the run's current totals.
     */
    void onRunInfoChange(long duration, double distance, double speed, int calorie);

    void onKmsInfoChange(HYMotionKM km);

    void onMinsInfoChange(HYMotionMin min);

    void onLocationInfoChange(HYMotionPathPoint loc);

    void onMotionStateChange(HYMotionStateEnum stat);

    void onGPSStrenthChange(int strength);
}
