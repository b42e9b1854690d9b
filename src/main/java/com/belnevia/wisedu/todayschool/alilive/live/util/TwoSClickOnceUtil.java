/*
 * Lets one action through per two seconds, shared by every caller in the process.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

import android.os.SystemClock;

/**
 * 两秒内只响应一次点击：返回true表示可以响应
 */
public class TwoSClickOnceUtil {
    private static final int MIN_DELAY_TIME = 2000;
    /**
     * Starting at −2000 makes the first call pass even at elapsed time 0, since 0 − (−2000) = 2000
     * meets the limit.
     */
    private static long lastClickTime = -MIN_DELAY_TIME;

    public static synchronized boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        // Unlike TimeUtil, true means the click may run; a click 1500 ms after the last accepted
        // one returns false.
        if (time - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
