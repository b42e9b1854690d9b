// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served by Maven Central.
// Wraps one scrolling child: a pull down at its top starts a refresh, a pull up at its bottom (or,
// with auto load-more, scrolling to the bottom) starts a load-more; finish* ends them.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This stub has no header or bottom view and no pull animation, unlike the library; a pull only
 * counts once it passes four touch slops.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private View mChildView;
    private RefreshListenerAdapter refreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean enableOverScroll = true;
    private boolean overScrollBottomShow = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private float downY;
    private final int touchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
        if (mChildView instanceof RecyclerView) {
            ((RecyclerView) mChildView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        } else if (mChildView instanceof AbsListView) {
            ((AbsListView) mChildView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (autoLoadMore && total > 0 && first + visible >= total && view.canScrollVertically(-1)
                            && !view.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canChildScrollUp()) {
                    return true;
                }
                if (-dy > touchSlop && enableLoadmore && !canChildScrollDown()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && enableRefresh) {
                startRefresh();
            } else if (-dy > touchSlop && enableLoadmore) {
                startLoadMore();
            }
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || super.onTouchEvent(event);
    }

    private boolean canChildScrollUp() {
        return mChildView != null && mChildView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mChildView != null && mChildView.canScrollVertically(1);
    }

    public void startRefresh() {
        if (isRefreshing || !enableRefresh) {
            return;
        }
        isRefreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (isLoadingMore || !enableLoadmore) {
            return;
        }
        isLoadingMore = true;
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /**
     * This only clears the flag; in the library it also animates the header back out of view.
     */
    public void finishRefreshing() {
        isRefreshing = false;
    }

    /**
     * This only clears the flag; in the library it also hides the bottom loading view.
     */
    public void finishLoadmore() {
        isLoadingMore = false;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * This is stored but never read, so this stub draws no over-scroll bounce, which the library
     * shows when it is on.
     */
    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    /**
     * This is also stored and never read, so no bottom over-scroll is shown whatever the value.
     */
    public void setOverScrollBottomShow(boolean overScrollBottomShow) {
        this.overScrollBottomShow = overScrollBottomShow;
    }
}
