// Stand-in for com.meizu.cloud.pushsdk.MzPushMessageReceiver of the Meizu (Flyme) push SDK (not served).
// There is no Flyme push service: a broadcast with ACTION_ARRIVED or ACTION_CLICKED and the
// MzPushMessage in EXTRA_MESSAGE is handed to the matching callback.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_ARRIVED = "com.meizu.flyme.push.intent.NOTIFICATION_ARRIVED";
    public static final String ACTION_CLICKED = "com.meizu.flyme.push.intent.NOTIFICATION_CLICKED";
    public static final String EXTRA_MESSAGE = "mz_push_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(extra instanceof MzPushMessage)) {
            return;
        }
        MzPushMessage message = (MzPushMessage) extra;
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationArrived(context, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationClicked(context, message);
        }
    }

    /** 通知已显示 */
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    /** 通知被点击 */
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }
}
