/*
 * Forwards a click to onLimitDouble only if at least MIN_INTERVAL ms have passed since the last
 * forwarded click.
 */
package com.mivatia.aliyunplayer.gesture.listener;

import android.view.View;

/**
 * 防连点：两次点击间隔不足 500 毫秒时忽略后一次
 */
public abstract class OnLimitDoubleListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Timing counts from the last accepted click: with clicks at t, t+300 and t+550 ms, the
        // first and third pass. lastClickTime starts at 0, so the first click always passes.
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onLimitDouble(v);
        }
    }

    public abstract void onLimitDouble(View view);
}
