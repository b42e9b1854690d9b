/*
 * Callbacks through which a run screen shows GPS state, time, distance, speed, calories and motion
 * state, or resets itself.
 */
package com.taltevan.motion.runcore.ui;

import com.taltevan.motion.runcore.model.HYMotionStateEnum;

public interface IMotionCtlView {

    void updateGpsState(int state);

    void updateMotionInfos(long millistime, double distance, double speed, double calorie);

    void updateMotionStatus(HYMotionStateEnum state);

    void initialMotionView();

}
