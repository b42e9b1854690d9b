/*
 * Shows a status-bar notification built from a PushMsgBean's title, body and URL. Tapping it opens
 * HomeActivity with the URL as the "message_url" extra. `notify` stores the context and then calls
 * `setNotify`, which reads that stored context. An instance therefore needs `notify`, not a direct
 * `setNotify` call, as its first use. Every notification is posted under the fixed id 999, so a
 * new push replaces the one already shown.
 */
package com.belnevia.wisedu.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.model.PushMsgBean;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;

public class Notifier {
    /**
     * Set only by `notify`; `setNotify` relies on it being non-null.
     */
    private Context context;

    /**
     * 自定义方法,用于显示通知
     */
    public void notify(PushMsgBean pushEntity, Context context) {
        this.context = context;
        setNotify(pushEntity);

    }

    /**
     * 显示通知到状态栏
     */
    public void setNotify(PushMsgBean pushEntity) {
        // A null bean posts nothing.
        if (pushEntity == null) {
            return;
        }

        // 点击通知后面启动的activity
        Intent notificationIntent = new Intent(context, HomeActivity.class);
        // HomeActivity sees the "message" extra as a marker and the URL, possibly null, as the
        // target.
        notificationIntent.putExtra("message", "message");
        notificationIntent.putExtra("message_url", pushEntity.getUrl());
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 is constant, so FLAG_UPDATE_CURRENT makes the shared PendingIntent carry
        // the latest push's extras. FLAG_IMMUTABLE is required for PendingIntents on Android 12
        // and later.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Android 8.0 起通知必须属于一个渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists has no effect, so calling this on every push
            // is harmless. The id "push" must match the builder's channel id below.
            notificationManager.createNotificationChannel(new NotificationChannel("push", "推送通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // On API 26 and above the builder is tied to the "push" channel; older versions use the
        // channel-less constructor. The result is posted under id 999, so it overwrites any
        // earlier push notification.
        Notification notification = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, "push") : new Notification.Builder(context)) // 构造器
                // icon
                .setSmallIcon(R.drawable.app_icon)
                        // 状态栏内的小图标
                .setTicker(pushEntity.getTitle())// 状态栏提示
                        // title
                .setContentTitle(pushEntity.getTitle())
                        // content
                .setContentText(pushEntity.getBody())
                        // 点击通知时启动的intent
                .setContentIntent(contentIntent)
                        // 接收时提示音
                .setDefaults(Notification.DEFAULT_SOUND)
                        // 可否删除
                .setAutoCancel(true)
                        // 创建一个Notification对象
                .getNotification();
        /* 把创建好的notification用manager发出去,999只是id的一个标志 */
        notificationManager.notify(999, notification);
    }
}
