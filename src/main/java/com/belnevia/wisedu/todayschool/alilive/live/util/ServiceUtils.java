/*
 * Reports whether a service with the given fully qualified class name appears among the running
 * services the system returns.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务状态
 */
public class ServiceUtils {

    /**
     * @param className 服务类全名
     * @return 服务是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE removes the limit on how many entries are returned, so the search is
        // not cut short.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The comparison is on the full class name; className must not be null, and entries
            // without a component are skipped.
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
