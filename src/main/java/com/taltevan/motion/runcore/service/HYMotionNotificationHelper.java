/*
 * Owns the one ongoing run notification. buildNotification creates a channel when needed, inflates
 * a custom RemoteViews layout, wires stop and resume buttons to broadcasts, and caches the result.
 * A dynamically registered receiver then handles two app-level actions: it rewrites the state text
 * and button visibility, or the time, distance and pace text, then re-posts the cached
 * notification under id 1000. buildNotification must run before a state broadcast arrives, since
 * updateMotionState reads the layout directly. unregisterNotificationReceiver, also called from
 * finalize, tears the receiver down.
 */
package com.taltevan.motion.runcore.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.taltevan.runcore.R;

public class HYMotionNotificationHelper {
    /**
     * Inner rather than static, so the receiver writes into the enclosing helper's layout and
     * notification.
     */
    public class NotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "RUNCORE_MOTION_NOTIFICATION_STATE":
                    updateMotionState(intent);
                    break;
                case "RUNCORE_MOTION_NOTIFICATION_UPDATE":
                    updateMotionInfo(intent);
                    break;
            }
        }
    }

    private NotificationBroadcastReceiver receiver;
    private Context                       mContext             = null;
    private Notification                  notification;
    private RemoteViews                   remoteViews;
    private static                        Class                contentActivityClass = null;
    NotificationManagerCompat notificationManager;

    public HYMotionNotificationHelper(Context context) {
        notification = null;
        remoteViews = null;
        mContext = context;
        notificationManager = NotificationManagerCompat.from(mContext);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        unregisterNotificationReceiver();
    }

    public void unregisterNotificationReceiver() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void registerNotificationReceiver() {
        // The receiver object is reused across calls, but each call registers it again with a
        // fresh filter.
        if (receiver == null) {
            receiver = new NotificationBroadcastReceiver();
        }
        mContext.registerReceiver(receiver, buildIntentFilter());
    }

    public Notification buildNotification() {
        // Built once: later calls return the same Notification, so changes to remoteViews show up
        // on the next notify.
        if (notification == null) {
            if (remoteViews == null) {
                remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_run);
            }
            NotificationCompat.Builder notificationBuilder = null;
            // 前台服务的通知在 Android 8 以上须属于一个通知渠道
            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The && short-circuits, so getNotificationChannel, an Android 8 API, is never called
            // on older devices. The channel is created only if it is absent, with low importance
            // so it appears without sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel("run") == null) {
                nm.createNotificationChannel(new NotificationChannel("run", "运动", NotificationManager.IMPORTANCE_LOW));
            }
            notificationBuilder = new NotificationCompat.Builder(mContext, "run");
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setContent(remoteViews);
            notificationBuilder.setSmallIcon(R.drawable.notify_icon);
            if (contentActivityClass != null) {
                Intent notificationIntent = new Intent();
                notificationIntent.setClass(mContext, contentActivityClass);
                // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT
                // refreshes the extras if a matching PendingIntent already exists.
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                notificationBuilder.setContentIntent(contentIntent);
            }
            Intent stopIntent = new Intent("runcore.intent.widget.ACTION_STOP");
            // Stop and resume use separate actions and request codes 1 and 2, which gives the two
            // buttons distinct broadcast PendingIntents.
            PendingIntent stopPendingIntent = PendingIntent.getBroadcast(mContext, 1, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intent resumeIntent = new Intent("runcore.intent.widget.ACTION_RESUME");
            PendingIntent resumePendingIntent = PendingIntent.getBroadcast(mContext, 2, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.imgv_runcore_stop, stopPendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.imgv_runcore_resume, resumePendingIntent);
            notification = notificationBuilder.build();
            // The same layout doubles as the expanded view, so both sizes show identical content.
            notification.bigContentView = remoteViews;
        }
        return (notification);
    }

    private IntentFilter buildIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("RUNCORE_MOTION_NOTIFICATION_STATE");
        filter.addAction("RUNCORE_MOTION_NOTIFICATION_UPDATE");
        return (filter);
    }


    private void updateMotionState(Intent intent) {
        // A missing extra counts as true. True shows the stop button and hides resume, and false
        // does the reverse, so only one of the two is visible at a time.
        boolean state = intent.getBooleanExtra("motion_state", true);
        if (state) {
            remoteViews.setTextViewText(R.id.txt_runcore_state, "暂停");
            remoteViews.setViewVisibility(R.id.imgv_runcore_resume, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.imgv_runcore_stop, View.VISIBLE);
        } else {
            remoteViews.setTextViewText(R.id.txt_runcore_state, "恢复");
            remoteViews.setViewVisibility(R.id.imgv_runcore_resume, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.imgv_runcore_stop, View.INVISIBLE);
        }
        // Reuses id 1000, the id the service passes to startForeground, so this replaces the
        // foreground notification instead of adding a second one.
        notificationManager.notify(1000, notification);
    }

    private void updateMotionInfo(Intent intent) {
        String time = intent.getStringExtra("motion_time");
        // Missing extras become empty strings, so an absent field blanks its text view.
        if (null == time) {
            time = "";
        }

        String distance = intent.getStringExtra("motion_distance");
        if (null == distance) {
            distance = "";
        }

        String pace = intent.getStringExtra("motion_pace");
        if (null == pace) {
            pace = "";
        }

        // Views are touched only after buildNotification has created both objects.
        if (notification != null && remoteViews != null) {
            remoteViews.setTextViewText(R.id.txt_runcore_time, time);
            remoteViews.setTextViewText(R.id.txt_runcore_distance, distance);
            remoteViews.setTextViewText(R.id.txt_runcore_pace, pace);
        }


        // Exceptions from posting are printed rather than thrown out of onReceive.
        try {
            notificationManager.notify(1000, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
