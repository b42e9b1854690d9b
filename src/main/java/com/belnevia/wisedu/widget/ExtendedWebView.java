/*
 * After each overscroll, tells its parent whether it may intercept touches. Intercepting is
 * allowed only when the vertical scroll was clamped at the top.
 */
package com.belnevia.wisedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 内嵌在可滑动布局中的 WebView：网页自身还能向上滚动时不让外层拦截触摸
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Any other overscroll, such as a clamp at the bottom or a horizontal one, asks the parent
        // not to intercept.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // 已滚到顶部时允许外层(下拉刷新)接管触摸
        getParent().requestDisallowInterceptTouchEvent(!(clampedY && scrollY == 0));
    }
}
