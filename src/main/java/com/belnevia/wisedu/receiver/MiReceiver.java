/*
 * Receives Xiaomi push callbacks. Each callback first runs the base receiver's handling, then logs
 * the message content. It passes that same content string to LeanCloudPushManage: `arrived` on
 * delivery, `jump` on a click. Unlike the Flyme receiver, it forwards the content itself rather
 * than a separate custom field.
 */
package com.belnevia.wisedu.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.leancloud.AVMiPushMessageReceiver;

import com.belnevia.wisedu.campus.manager.LeanCloudPushManage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * 小米推送的广播
 */
public class MiReceiver extends AVMiPushMessageReceiver {
    @Override
    public void onNotificationMessageArrived(final Context context, MiPushMessage miPushMessage) {
        // The base receiver handles the message first; this override logs it and, with the app in
        // the foreground, shows it.
        super.onNotificationMessageArrived(context, miPushMessage);
        //打印推送的消息
        String message = miPushMessage.getContent();
        Log.e("=====", "onNotificationMessageArrived:" + message);
        // The value forwarded here is exactly the string logged above.
        LeanCloudPushManage.arrived(context, message);

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        //打印推送的消息
        String message = miPushMessage.getContent();
        Log.e("=====", "onNotificationMessageClicked:" + message);

        // Failures inside `jump` are caught and dropped, so a bad payload does not crash the
        // receiver.
        try {
            // A null or empty content is ignored, so `jump` only ever sees text.
            if (!TextUtils.isEmpty(miPushMessage.getContent())) {
                LeanCloudPushManage.jump(context,miPushMessage.getContent());
            }
        }catch (Exception e){
        }
    }
}
