/*
 * Callbacks through which a map screen shows GPS state, draws the recorded path or a single point,
 * and recentres on a location.
 */
package com.taltevan.motion.runcore.ui;

import android.location.Location;

import com.taltevan.motion.runcore.model.HYMotionPathPoint;

import java.util.List;

public interface IMotionMapCtlView {

    void updateGpsState(int state);

    void showMotionPath(List<HYMotionPathPoint> paths);

    void showMotionSportPoint(HYMotionPathPoint motionPathPoint);

    void showMapViewToCenter(Location location);
}
