/*
 * Events MotionTracker fires for raw fixes, signal-level changes, recorded track points, added
 * distance and duration.
 */
package unnamed;

import android.location.Location;

public interface MotionListener {

    void onGPSLocationChanged(Location location);

    void onGPSSingalChanged(int gpsSignal);

    void onMotionStepRecord(Location location);

    void onMotionDistanceAdd(double distance);
    void onMotionDurationAdd(long milliseconds);

}
