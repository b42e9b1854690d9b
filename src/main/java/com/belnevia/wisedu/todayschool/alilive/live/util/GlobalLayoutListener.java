/*
 * Reports keyboard show, hide and height changes from global layout passes. Each pass compares the
 * bottom of the visible window frame with the screen height. The listener is called only when the
 * visibility flips or the height changes while shown, so unchanged layouts cause no callbacks.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：比较根布局可见区域与屏幕高度
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final OnKeyboardChangedListener listener;
    private boolean isShow;
    private int keyboardHeight;

    public GlobalLayoutListener(View rootView, OnKeyboardChangedListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = rootView.getResources().getDisplayMetrics().widthPixels;
        // Example: screen 2000 px high with visible bottom at 1200 gives heightDiff 800, above the
        // 500 threshold, so the keyboard counts as shown with height 800.
        int heightDiff = screenHeight - r.bottom;
        // 高度差超过屏幕的1/4视为键盘弹出
        boolean show = heightDiff > screenHeight / 4;
        // A shown keyboard that changes height, such as 800 to 900, also fires; a hidden state
        // always reports height 0.
        if (show != isShow || (show && heightDiff != keyboardHeight)) {
            isShow = show;
            keyboardHeight = show ? heightDiff : 0;
            if (listener != null) {
                listener.onChange(isShow, keyboardHeight, screenWidth, screenHeight);
            }
        }
    }
}
