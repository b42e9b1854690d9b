/*
 * Eagerly created singleton SDK entry point. initConfig saves the application context and fills
 * SdkConfig's credentials and device id, so it must run before any request that reads them. It
 * also holds the quick-emoji map.
 */
package com.ixdetec.bqmmsdk.sdk;

import android.content.Context;
import android.provider.Settings;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 表情 SDK 入口; 使用前先调用 initConfig
 */
public class BQMM {

    private static final BQMM instance = new BQMM();

    private Context applicationContext;
    /**
     * 快捷表情: 表情编码 -> 表情
     */
    private final Map<String, Emoji> mQuickEmojis = new ConcurrentHashMap<>();

    private BQMM() {
    }

    public static BQMM getInstance() {
        return instance;
    }

    public void initConfig(Context context, String appId, String appSecret) {
        // The application context is kept rather than the caller's context, so an Activity passed
        // in is not held on to.
        applicationContext = context.getApplicationContext();
        SdkConfig.appId = appId;
        SdkConfig.appSecret = appSecret;
        // The device number is the platform's Settings.Secure.ANDROID_ID value.
        SdkConfig.deviceNo = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * The map itself is returned, so callers' changes go straight into SDK state;
     * ConcurrentHashMap allows this from several threads.
     */
    public Map<String, Emoji> getmQuickEmojis() {
        return mQuickEmojis;
    }
}
