/*
 * Static SDK settings sent with requests. The app id, secret and device number are written only by
 * BQMM.initConfig, through package-private access, and are null before that call. Provider and
 * user id use public setters. The OS value is always "android".
 */
package com.ixdetec.bqmmsdk.sdk;

/**
 * SDK 配置, 由 BQMM.initConfig 设置, 随每个请求发送
 */
public class SdkConfig {

    static String appId;
    static String appSecret;
    static String deviceNo;
    static String provider;
    static String appUid;

    public static String getAppId() {
        return appId;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static String getDeviceNo() {
        return deviceNo;
    }

    public static String getOs() {
        return "android";
    }

    public static String getProvider() {
        return provider;
    }

    public static String getAppUid() {
        return appUid;
    }

    public static void setProvider(String provider) {
        SdkConfig.provider = provider;
    }

    public static void setAppUid(String appUid) {
        SdkConfig.appUid = appUid;
    }
}
