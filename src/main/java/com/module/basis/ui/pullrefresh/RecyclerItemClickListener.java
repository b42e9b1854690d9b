/*
 * Feeds every touch the RecyclerView sees into a GestureDetector without consuming it. Single taps
 * and long presses are resolved to the child view under the finger and its layout position, then
 * passed to the caller's listener. Touches on empty space between items report nothing.
 */
package com.module.basis.ui.pullrefresh;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView Item 点击、长按监听，通过手势识别找到手指下的Item
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // getChildLayoutPosition is the position in the current layout, which can
                    // differ from the adapter position while adapter changes are still pending.
                    listener.onItemClick(child, recyclerView.getChildLayoutPosition(child));
                }
                // Returning true only tells the detector the tap was handled; the event still goes
                // on to the list because onInterceptTouchEvent returns false.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildLayoutPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        //只识别手势，不拦截，列表照常滚动
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Never called, because onInterceptTouchEvent never returns true.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
