/*
 * Scrolls the whole layout vertically to slide the first child out of view, so the second stays
 * pinned at the top while the third fills the rest. onInterceptTouchEvent claims a vertical drag
 * only when the header can still move that way, and onTouchEvent turns the drag into scrollBy.
 * scrollTo clamps the offset and reports HIDE or SHOW when an end is reached. With fewer than
 * three children the header height counts as 0, so nothing scrolls.
 */
package com.belnevia.wisedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 吸顶布局：竖直排列的三个子 View —— 顶部视图、导航栏、内容。
 * 上滑时先把顶部视图滑出，导航栏停在顶部；内容已滚到最上方再下拉时顶部视图滑回。
 * 顶部视图完全隐藏/完全显示时通知 TopViewStateListner。
 */
public class StickyNavLayout extends LinearLayout {

    public enum TopViewState {
        SHOW, HIDE
    }

    public interface TopViewStateListner {
        void onState(TopViewState state);
    }

    /**
     * Listeners are kept in registration order; addTopViewStateListner skips null and duplicates.
     */
    private final List<TopViewStateListner> listners = new ArrayList<>();
    private final int touchSlop;
    /**
     * The last touch y and the drag flag are shared by both touch methods. lastY is updated after
     * each handled move, so dy is the step since the last one.
     */
    private float lastY;
    private boolean dragging;
    /**
     * Starts at SHOW, so listeners hear nothing until the header first becomes fully hidden.
     */
    private TopViewState state = TopViewState.SHOW;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addTopViewStateListner(TopViewStateListner listner) {
        if (listner != null && !listners.contains(listner)) {
            listners.add(listner);
        }
    }

    private int getTopViewHeight() {
        return getChildCount() < 3 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) {
            return;
        }
        View top = getChildAt(0);
        View nav = getChildAt(1);
        View content = getChildAt(2);
        // 内容区高度 = 本布局高度 - 导航栏高度，这样顶部视图滑出后内容正好占满
        int contentHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - nav.getMeasuredHeight());
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        content.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        // The measured height is replaced by the sum of all three children plus padding, even
        // beyond the height the parent offered.
        setMeasuredDimension(getMeasuredWidth(), getPaddingTop() + top.getMeasuredHeight()
                + nav.getMeasuredHeight() + contentHeight + getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The drag state is reset at the start of every gesture.
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    // An upward drag is taken while the header is not fully hidden. A downward
                    // drag is taken only while the header is partly hidden and the content cannot
                    // scroll further up, so inner lists scroll first.
                    boolean hideTop = dy < 0 && getScrollY() < getTopViewHeight();
                    boolean showTop = dy > 0 && getScrollY() > 0 && getChildCount() >= 3
                            && !canScrollUp(getChildAt(2));
                    if (hideTop || showTop) {
                        dragging = true;
                        // lastY is reset on interception so the first scrollBy leaves out the slop
                        // distance.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming the down event keeps the rest of the gesture coming here when no child
                // takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The sign is flipped because moving the finger up must raise scrollY: a dy of
                    // -30 scrolls by +30, and scrollTo then clamps it.
                    scrollBy(0, (int) -dy);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = getTopViewHeight();
        // Every scroll, scrollBy included, is clamped to 0 through the header height. With a 400
        // px header, a request for 450 gives 400.
        y = Math.max(0, Math.min(y, max));
        super.scrollTo(x, y);
        TopViewState newState = null;
        // In-between positions leave the state as it is, so listeners fire only on reaching an
        // end, once per change.
        if (max > 0 && y == max) {
            newState = TopViewState.HIDE;
        } else if (y == 0) {
            newState = TopViewState.SHOW;
        }
        if (newState != null && newState != state) {
            state = newState;
            for (TopViewStateListner listner : listners) {
                listner.onState(state);
            }
        }
    }

    /**
     * 内容(含 ViewPager 当前页里的列表)是否还能向上滚动
     */
    private static boolean canScrollUp(View view) {
        // Views that are not VISIBLE never count as scrollable.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only children that overlap the group's visible width are searched, which picks
                // the current ViewPager page. A page at left 1080 in a 1080-wide pager scrolled to
                // 1080 gives left 0 and is checked.
                int left = child.getLeft() - group.getScrollX();
                if (left < group.getWidth() && left + child.getWidth() > 0 && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
