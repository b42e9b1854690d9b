/*
 * Contract for the controller of a motion session: it starts, pauses, resumes and stops the
 * session, applies settings, restores a saved HYMotion, and exposes its state, path points,
 * HYMotionKM and HYMotionMin lists and current motion to views.
 */
package com.taltevan.motion.runcore.ui;

import com.taltevan.motion.runcore.model.HYMotion;
import com.taltevan.motion.runcore.model.HYMotionKM;
import com.taltevan.motion.runcore.model.HYMotionMin;
import com.taltevan.motion.runcore.model.HYMotionPathPoint;
import com.taltevan.motion.runcore.model.HYMotionSetting;
import com.taltevan.motion.runcore.model.HYMotionStateEnum;

import java.util.List;

public interface IMotionPresenter {

    void startMotion();

    void changeMotionSettings(HYMotionSetting motionSettings);

    void pauseMotion();

    void resumeMotion();

    HYMotionStateEnum getMotionState();

    void stopMotion();

    void refreshDisplay();
    void recoverMotion(HYMotion hyMotion);
    List<HYMotionPathPoint> getMotionPath();
    List<HYMotionKM> getMotionKms();
    List<HYMotionMin> getMotionMins();
    HYMotion getCurrentMotion();
}
