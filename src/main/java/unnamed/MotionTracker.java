/*
 * Turns provider fixes into track events for a MotionListener and runs a one-second timer that
 * reports elapsed time. start begins location updates and the timer. onStateChanged pauses the
 * timer, stops everything on STOP, or restarts the timer and takes locks on RUNNING. lastLocation
 * and lastLocationTime are shared between the location callback and the state handlers. Clearing
 * them makes the next fix go through LocationFilter again and keeps distance from spanning a
 * pause.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.location.Location;
import android.os.PowerManager;

import com.taltevan.motion.runcore.HYMotionManager;
import com.taltevan.motion.runcore.model.HYMotion;
import com.taltevan.motion.runcore.model.HYMotionStateEnum;

import java.util.Timer;
import java.util.TimerTask;

public class MotionTracker {

    private Context context;
    private LocationProvider locationProvider;
    private PowerManager.WakeLock wakeLock;
    KeyguardManager.KeyguardLock keyguardLock;

    private Location lastLocation;
    /**
     * -1 matches no level that toGpsSignalLevel returns, so the first fix always reports a signal
     * change.
     */
    private int gpsSignalLevel = -1;
    private long lastLocationTime = 0;
    private boolean active = true;
    private MotionListener listener;

    private int unusedCounter = 0;
    private LocationCallback locationCallback = new LocationCallback() {

        LocationHistory locationHistory = new LocationHistory();
        //自定义的定位过滤类，用于判定定位轨迹是否要采取
        LocationFilter locationFilter = new LocationFilter();

        @Override
        public void onLocationChanged(Location location) {

            // Signal changes are reported before the state check, so they reach the listener in
            // every motion state.
            int mGpsSignalLevel = toGpsSignalLevel(location.getAccuracy());
            if (mGpsSignalLevel != gpsSignalLevel) {
                gpsSignalLevel = mGpsSignalLevel;
                if (listener != null) {
                    listener.onGPSSingalChanged(gpsSignalLevel);
                }
            }

            HYMotionStateEnum state = HYMotionManager.getInstance().getMotionState();
            // 当停止、
            // 准备、
            // 暂停且有监听时
            // 仅仅回调GPS接收事件
            if ((state == HYMotionStateEnum.STOP ||
                    state == HYMotionStateEnum.READY  ||
                    state == HYMotionStateEnum.MANUAL_PAUSE) && listener != null) {
                listener.onGPSLocationChanged(location);
                return;
            }

            // Reached while running, or in STOP, READY or MANUAL_PAUSE when no listener is set. A
            // null lastLocation starts a new segment: only then is the filter consulted, and the
            // first accepted fix is recorded without any distance.
            if (lastLocation == null) {
                if (locationFilter != null) {
                    // 执行定位轨迹过滤算法,根据当前的运动轨迹  判定此轨迹对象是否可以接纳
                    if (!locationFilter.isAcceptable(location)) {
                        return;
                    }
                }
                lastLocation = location;
                lastLocationTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onMotionStepRecord(location);
                }
            } else {
                long now = System.currentTimeMillis();
                // timePast is in seconds, so the "< 10" test below catches fixes under
                // 10 s apart.
                long timePast = (now - lastLocationTime) / 1000;

                double distanceAdd = location.distanceTo(lastLocation);

                // Fixes under 10 m and under 10 s from the last point are kept only when accuracy
                // is positive and either smaller than the move or better than the previous fix.
                // For example, an 8 m move with 5 m accuracy is added, while 8 m with 12 m
                // accuracy after a 6 m fix is dropped. Dropped fixes leave lastLocationTime
                // unchanged, so the 10 s window keeps running from the last kept point.
                if (distanceAdd < 10 && timePast < 10) {
                    if (location.getAccuracy() > 0 && location.getAccuracy() < distanceAdd) {
                        lastLocation = location;
                        lastLocationTime = now;
                        if (listener != null) {
                            listener.onMotionStepRecord(location);
                            listener.onMotionDistanceAdd(distanceAdd);
                        }
                        return;
                    }
                    if (location.getAccuracy() > 0
                            && location.getAccuracy() < lastLocation.getAccuracy()) {
                        lastLocation = location;
                        lastLocationTime = now;
                        if (listener != null) {
                            listener.onMotionStepRecord(location);
                            listener.onMotionDistanceAdd(distanceAdd);
                        }
                        return;
                    }
                    return;
                }

                // A farther or later fix always becomes the new point, even when its distance is
                // then left out for exceeding 3000 m.
                lastLocation = location;
                lastLocationTime = now;
                if (listener != null) {
                    listener.onMotionStepRecord(location);
                }
                if (distanceAdd > 3000) {
                    // 超过3K,不计入距离
                    return;
                }
                if (listener != null) {
                    listener.onMotionDistanceAdd(distanceAdd);
                }
            }

        }
    };
    private Timer timer = null;
    private long lastDurationTick = 0;
    private long unusedTimestamp = -1;

    public MotionTracker(Context context) {
        this.context = context;
    }

    public void start() {
        startLocating();
        startTimer();
    }

    public void setListener(MotionListener listener) {
        this.listener = listener;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * The provider is reused until STOP discards it; a repeat addListener on the same provider is
     * ignored.
     */
    private void startLocating() {
        if (locationProvider == null) {
            locationProvider = new AMapLocationProvider(context);
        }
        locationProvider.startLocation();
        locationProvider.addListener(locationCallback);
    }

    private void stopLocating() {
        if (locationProvider != null) {
            locationProvider.stopLocation();
            locationProvider = null;
        }
        lastLocationTime = 0;
        lastLocation = null;
    }

    /**
     * Maps accuracy in metres to a level from 1 (worst) to 4; e.g. 150 gives 1, 120 gives 2, 50
     * gives 3, and 30 or less gives 4.
     */
    private int toGpsSignalLevel(float accuracy) {
        if (accuracy > 148) {
            return 1;
        } else if (accuracy > 100) {
            return 2;
        } else if (accuracy > 30) {
            return 3;
        }
        return 4;
    }

    /**
     * MANUAL_PAUSE keeps location updates running, since fixes in that state then go only to
     * onGPSLocationChanged, but drops the last point so no distance is added across the pause.
     */
    public void onStateChanged(HYMotionStateEnum state) {
        if(state == HYMotionStateEnum.MANUAL_PAUSE)
        {
            stopTimer();
            lastLocation = null;
            lastLocationTime = 0;
        }
        else if(state == HYMotionStateEnum.STOP)
        {
            stopTimer();
            stopLocating();
            releaseLocks();
        }
        else if(state == HYMotionStateEnum.RUNNING)
        {
            // RUNNING restarts the timer from a fresh tick; acquireLocks creates each lock only
            // once, though disableKeyguard runs on every call.
            startTimer();
            acquireLocks();
        }

    }
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        lastDurationTick = 0;
    }

    private void startTimer() {
        stopTimer();
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread every 1000 ms. The first tick after
                // lastDurationTick is reset to 0 only records the time. Later ticks report the
                // gap, about 1000 ms, and a gap over 3 minutes counts as 0.
                long now = System.currentTimeMillis();
                long timePast = 0;
                if (lastDurationTick > 1) {
                    timePast = now - lastDurationTick;
                    lastDurationTick = now;
                }
                if (timePast > 3 * 60 * 1000) {
                    timePast = 0;
                }
                lastDurationTick = now;
                if (timePast == 0) {
                    return;
                }
                if (listener != null) {
                    listener.onMotionDurationAdd(timePast);
                }

            }
        }, 0, 1000);
    }

    /**
     * A partial wake lock keeps the CPU running with the screen off, and the keyguard lock turns
     * off the lock screen while tracking.
     */
    private void acquireLocks() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getSimpleName());
            wakeLock.acquire();
        }
        if (keyguardLock == null) {
            KeyguardManager keyguardManager = (KeyguardManager) context
                    .getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = keyguardManager.newKeyguardLock("unLock");
        }
        keyguardLock.disableKeyguard();
    }

    /**
     * Releases the wake lock only if held and re-enables the keyguard, nulling both so a later
     * RUNNING creates new ones.
     */
    private void releaseLocks() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }

    public void onMotion(HYMotion motion){
    }

}
