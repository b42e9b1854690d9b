package com.belnevia.wisedu.campus.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belnevia.wisedu.receiver.JPushBean;
import com.belnevia.wisedu.receiver.PushUtil;
import com.module.basis.util.log.LogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * LeanCloud推送：频道管理和点击通知后的跳转
 * (推送SDK不在工程中，已订阅的频道记在内存中)
 */
public class LeanCloudPushManage {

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
            removed = mChannels.remove(userId);
        }
        if (LogUtil.DEBUG_MODE) {
            LogUtil.i("取消推送频道 " + userId + (removed ? "" : "(未订阅)"));
        }
    }

    /**
     * 点击通知：解析推送的自定义内容(json)并打开对应页面
     *
     * @param content 推送的自定义内容
     */
    public static void jump(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JPushBean jPushBean = JSON.parseObject(content, JPushBean.class);
        PushUtil.jumpFromNotifacation(context, jPushBean);
    }
}
