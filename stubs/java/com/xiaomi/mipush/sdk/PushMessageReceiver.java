// Stand-in for com.xiaomi.mipush.sdk.PushMessageReceiver of the Xiaomi push SDK (not served).
// There is no Xiaomi push service: a broadcast with ACTION_ARRIVED (notification shown) or
// ACTION_CLICKED (notification tapped) and the MiPushMessage in EXTRA_MESSAGE is handed to the
// matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "key_message";

    /**
     * Unlike the Xiaomi SDK's receiver, pass-through messages and command results never reach a
     * callback here.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        Object extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(extra instanceof MiPushMessage)) {
            return;
        }
        MiPushMessage message = (MiPushMessage) extra;
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        }
    }

    /** 通知栏消息已显示 */
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /** 通知栏消息被点击 */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
