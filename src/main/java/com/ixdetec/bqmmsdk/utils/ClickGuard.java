package com.ixdetec.bqmmsdk.utils;

/**
 * 防止连续点击
 */
public class ClickGuard {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距上次点击不足 500 毫秒时返回 true; 否则记下本次点击并返回 false
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
