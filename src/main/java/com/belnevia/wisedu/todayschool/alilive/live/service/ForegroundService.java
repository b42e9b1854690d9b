/*
 * Keeps a live session in the foreground state with an ongoing notification; tapping it reopens
 * LiveActivity with the same extras the service was started with. Each start rebuilds the
 * notification under one fixed id, so repeated starts update it instead of adding another. The
 * notification is removed when the service is destroyed. Binding is not supported.
 */
package com.belnevia.wisedu.todayschool.alilive.live.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.belnevia.wisedu.todayschool.alilive.live.activity.LiveActivity;

/**
 * 直播前台服务：直播间在后台时保持音视频，通知栏点击回到直播间
 */
public class ForegroundService extends Service {

    private static final String CHANNEL_ID = "live_foreground";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null, so the title falls back to a default text.
        String roomName = intent != null ? intent.getStringExtra("roomName") : null;
        Intent open = new Intent(this, LiveActivity.class);
        if (intent != null && intent.getExtras() != null) {
            // Copying all extras gives the reopened activity the same arguments it used to start
            // the service.
            open.putExtras(intent.getExtras());
        }
        // SINGLE_TOP reuses an existing LiveActivity at the top of the stack instead of stacking a
        // second one.
        open.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, every start replaces the extras of the
        // single pending intent; FLAG_IMMUTABLE is required for this call on newer Android
        // versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A channel is required from Android O; it is created only once, and low importance
            // keeps the notification silent.
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "直播", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder
                .setSmallIcon(android.R.drawable.presence_video_online)
                .setContentTitle(roomName == null ? "直播" : roomName)
                .setContentText("直播进行中，点击返回直播间")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        // The fixed id means a repeated start replaces the existing notification.
        startForeground(NOTIFICATION_ID, notification);
        // After the system kills the process the service is not recreated; it runs again only when
        // started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
