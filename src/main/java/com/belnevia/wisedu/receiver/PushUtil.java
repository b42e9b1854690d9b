/*
 * Turns push data into in-app actions. Notification clicks open the consult detail screen or the
 * home message center. Custom messages, given either as JSON text or as a key-value map, become a
 * local broadcast that tells the home top navigation to show a new-activity hint. `handlePush`
 * signals a message-center refresh and then posts a status-bar notification through Notifier. All
 * broadcasts use LocalBroadcastManager on the context from UIUtils, so they stay inside the app
 * process.
 */
package com.belnevia.wisedu.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.consult.activity.ConsultDetailActivity;
import com.belnevia.wisedu.plus.model.PushMsgBean;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;

import java.util.Map;

public class PushUtil {


    /**
     * A null bean does nothing. A CONSULT push opens ConsultDetailActivity with its fresh id. A
     * LINK push from the "messageCenter" source opens HomeActivity and triggers a message refresh.
     * Every other type, FRESH included, and LINK pushes from other sources start nothing.
     */
    public static void jumpFromNotifacation(Context context, JPushBean jPushBean) {
        if (jPushBean != null) {
            if ("CONSULT".equals(jPushBean.getNoticeType())) {
                Intent target = new Intent(context, ConsultDetailActivity.class);
                target.putExtra("fresh_id", jPushBean.getFreshId());
                // NEW_TASK is required because the caller may pass a non-Activity context, such as
                // a receiver's.
                target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(target);

            } else if (!"FRESH".equals(jPushBean.getNoticeType()) && "LINK".equals(jPushBean.getNoticeType())) {
                if (TextUtils.equals(jPushBean.getSource(), "messageCenter")) {
                    Intent target = new Intent(context, HomeActivity.class);
                    target.putExtra("message", "message");
                    target.putExtra("message_url", jPushBean.getLinkUrl());
                    target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(target);
                    // Same refresh action that `handlePush` sends, so message-center listeners
                    // reload after the jump.
                    Intent intent = new Intent("action.refresh.app.message");
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(UIUtils.getContext());
                    localBroadcastManager.sendBroadcast(intent);
                }
            }


        }

    }


    /**
     * 广播通知首页顶部导航显示新动态提示
     */
    public static void processCustomMessage(String message) {
        // Null or empty text sends no broadcast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            // Parse failures, and any null that follows from them, are caught; they are logged
            // only when debug mode is on.
            JPushBean jPushBean = JSON.parseObject(message,JPushBean.class);
            Intent intent = new Intent("com.wisedu.cpdaily.mainactivity.topnav");
            intent.putExtra("userId", jPushBean.getUserId());
            // isShow is always true; this path only ever turns the hint on.
            intent.putExtra("isShow", true);
            intent.putExtra("newFeed", jPushBean.getNewFeed());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(UIUtils.getContext());
            localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE)
                LogUtil.e(e.getMessage(), e);
        }


    }

    /**
     * 广播通知首页顶部导航显示新动态提示
     */
    public static void processCustomMessage(Map<String, String> extras) {
        // Map variant of the method above: it sends the same action and extras, read from keys
        // "newFeed" and "userId". A missing key simply yields a null extra.
        if (extras == null) {
            return;
        }

        String newFeed = extras.get("newFeed");
        String userId = extras.get("userId");
        Intent intent = new Intent("com.wisedu.cpdaily.mainactivity.topnav");
        intent.putExtra("userId", userId);
        intent.putExtra("isShow", true);
        intent.putExtra("newFeed", newFeed);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(UIUtils.getContext());
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 刷新消息中心并在状态栏显示通知
     */
    public static void handlePush(Context context, String title, String body, String url) {
        // Order matters: the refresh broadcast goes out before the notification is posted. The
        // title, body and URL may be null and are passed through unchanged.
        PushMsgBean pushMsgBean = new PushMsgBean();
        pushMsgBean.setTitle(title);
        pushMsgBean.setBody(body);
        pushMsgBean.setUrl(url);
        Intent intent = new Intent("action.refresh.app.message");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(UIUtils.getContext());
        localBroadcastManager.sendBroadcast(intent);
        Notifier notifier = new Notifier();
        notifier.notify(pushMsgBean, context);
    }
}
