/*
 * Makes a layout draggable inside its parent while letting taps reach its children.
 * onInterceptTouchEvent watches each gesture and takes it over only once the finger moves past the
 * touch slop; onTouchEvent then moves the view by the finger's offset from where the drag began.
 * setLoaction clamps every position into the parent's bounds.
 */
package com.belnevia.wisedu.todayschool.alilive.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 可拖动的悬浮窗口（直播小窗），拖动范围限制在父布局内
 */
public class MoveView extends RelativeLayout {

    /**
     * Distance in pixels a finger must move before a gesture counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public MoveView(Context context) {
        this(context, null);
    }

    public MoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 移动到指定位置（相对父布局）
     */
    public void setLoaction(int x, int y) {
        View parent = (View) getParent();
        // Clamping is skipped until the parent has been laid out, as its width is still 0 before
        // then.
        if (parent != null && parent.getWidth() > 0) {
            // Example: parent 1000 wide, view 300 wide, x 900 clamps to 700; a view wider than its
            // parent is pinned at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    /**
     * 记下按下的位置与此时窗口的位置
     */
    private void startDrag(MotionEvent ev) {
        // Raw screen coordinates are used because the view itself moves during the drag, which
        // would shift view-local coordinates under the finger.
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startX = getX();
        startY = getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis beyond the slop starts a drag; once this returns true the child
                // receives a cancel and the rest of the gesture goes to onTouchEvent.
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // 拖动时拦截，点击时交给子view
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumes the down; returning true keeps the following move
                // events coming here.
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: start x 100, down at raw 500, finger now at raw 540 moves the view to x
                // 140 before clamping.
                setLoaction((int) (startX + ev.getRawX() - downRawX), (int) (startY + ev.getRawY() - downRawY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
