/*
 * Handles LeanCloud push messages. unregisterChannel drops a user's channel from an in-memory set
 * guarded by its own lock, and jump routes a tapped notification to one of two handlers depending
 * on its JSON keys. arrived re-posts a push as a notification only while the app process is in the
 * foreground.
 */
package com.belnevia.wisedu.campus.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.belnevia.wisedu.receiver.JPushBean;
import com.belnevia.wisedu.receiver.PushUtil;
import com.belnevia.wisedu.receiver.XgPushUtil;
import com.google.gson.Gson;
import com.ixsalio.http.model.XgPushBean;
import com.module.basis.util.log.LogUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * LeanCloud推送：频道管理，推送到达和点击通知后的跳转
 * (推送SDK不在工程中，已订阅的频道记在内存中)
 */
public class LeanCloudPushManage {

    /**
     * Shared by all callers, so every access is synchronized on the set itself.
     */
    private static final Set<String> mChannels = new HashSet<>();

    /**
     * 取消订阅用户的推送频道(每个用户订阅以其userId命名的频道)，退出登录后不再收到该用户的推送
     */
    public static void unregisterChannel(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        boolean removed;
        synchronized (mChannels) {
            // Removing an id that was never added just returns false, which only changes the debug
            // log text.
            removed = mChannels.remove(userId);
        }
        if (LogUtil.DEBUG_MODE) {
            LogUtil.i("取消推送频道 " + userId + (removed ? "" : "(未订阅)"));
        }
    }

    /**
     * 点击通知：解析推送的自定义内容(json)并打开对应页面。
     * 带 typeName/jumpUrl 的是作业、请假等业务消息，其余按 noticeType 处理
     *
     * @param content 推送的自定义内容
     */
    public static void jump(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject json = JSON.parseObject(content);
        if (json.containsKey("typeName") || json.containsKey("jumpUrl")) {
            // The business branch is mapped with Gson into XgPushBean and the other with fastjson
            // into JPushBean, so each bean follows its own library's field mapping.
            XgPushUtil.jumpFromNotification(context, new Gson().fromJson(content, XgPushBean.class));
        } else {
            PushUtil.jumpFromNotifacation(context, json.toJavaObject(JPushBean.class));
        }
    }

    /**
     * 推送到达：应用在前台时系统不显示通知，由应用刷新消息中心并在状态栏显示(标题 title、内容 alert、链接 linkUrl)
     */
    public static void arrived(Context context, String content) {
        // Arrivals while the app is in the background return here without doing anything.
        if (TextUtils.isEmpty(content) || !isForeground(context)) {
            return;
        }
        JSONObject json;
        try {
            json = JSON.parseObject(content);
        } catch (JSONException e) {
            // 不是 json 的推送内容当作正文
            json = new JSONObject();
            // For example, plain text "hello" becomes {"alert": "hello"}, so title and linkUrl
            // read as null.
            json.put("alert", content);
        }
        PushUtil.handlePush(context, json.getString("title"), json.getString("alert"), json.getString("linkUrl"));
    }

    private static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The first process whose name equals the package name decides:
                // IMPORTANCE_FOREGROUND gives true and any other importance gives false. No
                // matching process also gives false.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
