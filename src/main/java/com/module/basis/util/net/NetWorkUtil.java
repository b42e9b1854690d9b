/*
 * Reads connectivity and the app version through the application context held by BasisApplication.
 * Both connection checks share getActiveNetworkInfo, and the user-agent builder appends the
 * version name to the system http.agent property.
 */
package com.module.basis.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.module.basis.system.boot.BasisApplication;

/**
 * 网络状态工具
 */
public class NetWorkUtil {

    private static NetworkInfo getActiveNetworkInfo() {
        Context context = BasisApplication.getApplication();
        // Before the application object exists there is no context, so this reports no network
        // instead of throwing.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetWorkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 检查网络状态，已连接返回true
     */
    public static boolean checkNetworkStatus() {
        return isNetWorkAvailable();
    }

    /**
     * 当前是否为移动数据网络
     */
    public static boolean isMobileConnection() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 应用版本名
     */
    public static String getVersionName() {
        Context context = BasisApplication.getApplication();
        try {
            // Any exception, including a missing context or a failed package lookup, yields an
            // empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 网络请求使用的User-Agent：系统默认User-Agent加上应用版本
     */
    public static String getDefaultConfigUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Android";
        }
        // When the system property is empty, the result is Android basis/ followed by the version
        // name, ending at the slash if that name is empty.
        return agent + " basis/" + getVersionName();
    }
}
