/*
 * Tracks one shared timestamp per window to refuse repeated actions within 3 or 4 seconds.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

import android.os.SystemClock;

/**
 * 防止快速重复点击：返回true表示距上次点击太近
 */
public class TimeUtil {
    /**
     * Starting at minus the window makes even the first call at elapsed time 0 pass: 0 − (−3000) =
     * 3000 is not below 3000.
     */
    private static long lastClickTime3 = -3000;
    private static long lastClickTime4 = -4000;

    /**
     * 3秒内重复点击
     */
    public static synchronized boolean isDoubleClick3() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime3 < 3000) {
            return true;
        }
        // Only accepted clicks update the time, so refused clicks do not extend the wait.
        lastClickTime3 = time;
        return false;
    }

    /**
     * 4秒内重复点击
     */
    public static synchronized boolean isDoubleClick4() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime4 < 4000) {
            return true;
        }
        lastClickTime4 = time;
        return false;
    }
}
