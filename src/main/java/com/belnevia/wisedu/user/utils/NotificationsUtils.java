/*
 * Reports whether the user allows this app's notifications and clears every notification it has
 * posted, in both cases through the platform notification manager.
 */
package com.belnevia.wisedu.user.utils;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.module.basis.util.ui.UIUtils;

/**
 * 通知相关
 */
public class NotificationsUtils {

    /**
     * 系统设置中本应用的通知是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 清除本应用在通知栏的全部通知
     */
    public static void cancelNotification() {
        // Uses the application context from UIUtils, so callers need no Context; the null check
        // covers a missing service.
        NotificationManager manager = (NotificationManager) UIUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
