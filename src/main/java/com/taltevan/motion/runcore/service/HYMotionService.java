/*
 * Runs motion tracking as a sticky foreground service. onCreate fetches the tracker from
 * HYMotionManager and sets up the notification helper with its receiver. onStartCommand starts the
 * tracker and promotes the service using the helper's notification. onDestroy drops both and
 * removes the notification.
 */
package com.taltevan.motion.runcore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.taltevan.motion.runcore.HYMotionManager;

import unnamed.MotionTracker;

public class HYMotionService extends Service {

    private MotionTracker          motionDetector      = null;
    private HYMotionNotificationHelper notificationHelper = null;


    public HYMotionService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // A started-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {

        if (motionDetector == null) {
            motionDetector = HYMotionManager.getInstance().getMotionDector();
        }

        if (notificationHelper == null) {
            notificationHelper = new HYMotionNotificationHelper(this);
            notificationHelper.registerNotificationReceiver();
        }

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (motionDetector != null) {
            // Runs on every start request, so repeated startService calls call start again on the
            // same tracker.
            motionDetector.start();
        }

        startForeground(1000, notificationHelper.buildNotification());

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return (START_STICKY);
    }

    @Override
    public void onDestroy() {

        motionDetector = null;

        if (notificationHelper != null) {

            notificationHelper.unregisterNotificationReceiver();
            notificationHelper = null;

        }
        stopForeground(true);

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

}
