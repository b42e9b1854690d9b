/*
 * Runs a task on the main thread, either right away or by posting it to a shared main-looper
 * handler.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 已在主线程则直接执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // From a background thread the task runs later, so the caller cannot assume it is done
            // when this returns.
            MAIN_HANDLER.post(runnable);
        }
    }
}
