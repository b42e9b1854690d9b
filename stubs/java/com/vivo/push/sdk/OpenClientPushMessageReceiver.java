// Stand-in for com.vivo.push.sdk.OpenClientPushMessageReceiver of the Vivo push SDK (not served).
// There is no Vivo push service: a broadcast with ACTION_CLICKED and the UPSNotificationMessage in
// EXTRA_MESSAGE is handed to onNotificationMessageClicked.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICKED = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_MESSAGE = "ups_notification_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (ACTION_CLICKED.equals(intent.getAction()) && extra instanceof UPSNotificationMessage) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) extra);
        }
    }

    /** 通知被点击 */
    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);
}
