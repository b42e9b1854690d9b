/*
 * Handles Vivo notification clicks. It serializes the message's params map to JSON with Gson and
 * passes that text to `LeanCloudPushManage.jump`.
 */
package com.belnevia.wisedu.receiver;

import android.content.Context;
import android.text.TextUtils;

import cn.leancloud.AVVIVOPushMessageReceiver;

import com.google.gson.Gson;
import com.vivo.push.model.UPSNotificationMessage;
import com.belnevia.wisedu.campus.manager.LeanCloudPushManage;

import java.util.Map;
import java.util.logging.Logger;

/**
 * VIVO推送
 */

public class VivoPushMessageReceiver extends AVVIVOPushMessageReceiver {
    private static final Logger logger = Logger.getLogger(VivoPushMessageReceiver.class.getSimpleName());

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {

        // With no params, the click does nothing.
        if (msg.getParams() != null){
            Map<String, String> info = msg.getParams();
            Gson gson = new Gson();
            // The map becomes a JSON object, so {k=v} gives {"k":"v"}. An empty map still gives
            // "{}", which passes the emptiness check, so `jump` still runs.
            String content = gson.toJson(info);
            // Exceptions thrown by `jump` are discarded.
            try {
                if (!TextUtils.isEmpty(content)) {
                    LeanCloudPushManage.jump(context,content);
                }
            }catch (Exception e){}

        }
    }


}
