/*
 * Receives Flyme push callbacks and lets the base receiver handle each one first. It then logs the
 * visible content and hands the push's self-defined content string to LeanCloudPushManage. Arrival
 * goes to `arrived`, and a click goes to `jump`.
 */
package com.belnevia.wisedu.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.leancloud.AVFlymePushMessageReceiver;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.belnevia.wisedu.campus.manager.LeanCloudPushManage;

/**
 * 魅族
 */

public class MeizuReceiver extends AVFlymePushMessageReceiver {


    /**
     * 收到通知消息
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // The base handler runs before any app-specific routing.
        super.onNotificationArrived(context, mzPushMessage);
        String message = mzPushMessage.getContent();
        Log.e("=====", "onNotificationArrived:" + message);
        // Forwards the self-defined content, not the content that was just logged, so the payload
        // format is whatever the sender put in that field.
        LeanCloudPushManage.arrived(context, mzPushMessage.getSelfDefineContentString());

    }

    /**
     * 通知被点击的回调
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
        String message = mzPushMessage.getContent();
        Log.e("=====", "onNotificationClicked:" + message);
        // Any exception from `jump` is swallowed, so a malformed payload leaves the click with no
        // effect instead of crashing the callback.
        try {
            // A null or empty payload skips navigation entirely.
            if (!TextUtils.isEmpty(mzPushMessage.getSelfDefineContentString())) {
                LeanCloudPushManage.jump(context,mzPushMessage.getSelfDefineContentString());
            }
        }catch (Exception e){}

    }

}
