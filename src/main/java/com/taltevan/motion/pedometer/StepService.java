/*
 * Runs as a started, unbound service that owns a step counter for its lifetime. onCreate gets the
 * counter, starts it and registers a receiver, and onDestroy unregisters the receiver and stops
 * the counter. The receiver turns a custom sensor-type broadcast into a counter type update. It
 * turns any date, time or time-zone change into an asynchronous record save. The static start and
 * stop helpers wrap startService and stopService, and the last created instance is kept in a
 * static field.
 */
package com.taltevan.motion.pedometer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import unnamed.PedometerManager;
import unnamed.StepCounter;

/**
 * <pre>
 * 计步服务.
 */
public class StepService extends Service {

    private static StepService instance;

    private BroadcastReceiver eventReceiver;
    private StepCounter stepCounter;

    @Override
    public void onCreate() {
        instance = this;
        stepCounter = PedometerManager.getInstance().getController();
        stepCounter.start();
        registerEventReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which reruns
        // onCreate and restarts counting.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes any foreground notification before the receiver and counter are torn down.
        stopForeground(true);
        unregisterEventReceiver();
        if (stepCounter != null) {
            stepCounter.stop();
            stepCounter = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, StepService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, StepService.class));
    }

    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taltevan.motion.pedometer.sensertype.change");
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        eventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type;
                String action = intent.getAction();
                // Actions are first mapped to small codes so that the three clock-related changes
                // can share one branch below.
                switch (action) {
                    case "com.taltevan.motion.pedometer.sensertype.change":
                        type = 0;
                        break;
                    case Intent.ACTION_DATE_CHANGED:
                        type = 1;
                        break;
                    case Intent.ACTION_TIME_CHANGED:
                        type = 2;
                        break;
                    case Intent.ACTION_TIMEZONE_CHANGED:
                        type = 3;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0: {
                        // Falls back to 1 when the broadcast carries no sensor_type extra.
                        int sensorType = intent.getIntExtra("sensor_type", 1);
                        stepCounter.updateStepType(sensorType);
                        break;
                    }
                    case 1:
                    case 2:
                    case 3: {
                        stepCounter.saveRecordAsync(false);
                        break;
                    }
                }
            }
        };

        // Registered on the service's own context, so onDestroy must unregister it to avoid
        // leaking the receiver.
        registerReceiver(eventReceiver, filter);
    }

    public void unregisterEventReceiver() {
        if (eventReceiver != null) {
            unregisterReceiver(eventReceiver);
        }
    }

}
