/*
 * Tells one listener when vertical scrolling reaches the top or the bottom of the first child.
 * Horizontal-only changes, and scrolling with no listener set, are ignored.
 */
package com.belnevia.wisedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 笔记列表的 ScrollView：滚到顶部、底部时回调
 */
public class CustomNoteScrollView extends ScrollView {

    private OnScrollChangeListener mOnScrollChangeListener;

    public CustomNoteScrollView(Context context) {
        super(context);
    }

    public CustomNoteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNoteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        mOnScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null || t == oldt) {
            return;
        }
        View child = getChildAt(0);
        // The top check comes first, so a child shorter than the view only ever reports the start.
        // The bottom uses the child's measured height: with a view height of 800 and a child of
        // 2000, reaching 1200 reports the end.
        if (t <= 0) {
            mOnScrollChangeListener.onScrollToStart();
        } else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            mOnScrollChangeListener.onScrollToEnd();
        }
    }

    public interface OnScrollChangeListener {
        void onScrollToStart();

        void onScrollToEnd();
    }
}
