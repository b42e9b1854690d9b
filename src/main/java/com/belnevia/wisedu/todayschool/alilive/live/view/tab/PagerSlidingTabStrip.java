/*
 * Horizontal tab bar bound to a ViewPager. setViewPager builds one tab per adapter page, puts the
 * page title into the first TextView found in each tab, and an indicator line is drawn under the
 * current tab. The strip does not register itself on the pager, so its owner must forward
 * onPageScrolled, onPageSelected and onPageScrollStateChanged for the indicator to slide, the
 * selected style to update and the selected tab to scroll toward the centre. Clicking another tab
 * changes the page; clicking the tab already shown reports a click, and a quick second click
 * reports a double tap instead. The custom tab listener must be set before setViewPager, because
 * tabs are built only there.
 */
package com.belnevia.wisedu.todayschool.alilive.live.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 直播间tab栏：每个tab由OnCustomTabListener给出的布局生成，标题取布局中的第一个TextView，
 * 选中tab下方画指示线，点击当前tab / 双击当前tab 回调监听
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * 自定义tab布局
     */
    public interface OnCustomTabListener {
        /**
         * Layout inflated for the tab at this position; its first TextView in depth-first order
         * receives the page title and the selection colour.
         */
        int getTabLayoutResId(int position);

        /**
         * @return true 时各tab平分宽度
         */
        boolean screenAdaptation();
    }

    public interface OnTabClickListener {
        void onCurrentTabClicked(int position);
    }

    public interface OnTabDoubleTapListener {
        void onCurrentTabDoubleTap(int position);
    }

    /**
     * Milliseconds allowed between two clicks on the current tab for them to count as a double
     * tap.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;
    private static final int SELECTED_COLOR = 0xFF2A8CFF;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPager pager;
    private OnCustomTabListener onCustomTabListener;
    private OnTabClickListener onTabClickListener;
    private OnTabDoubleTapListener onTabDoubleTapListener;
    /**
     * currentPosition and currentPositionOffset move the indicator during a swipe, while
     * selectedPosition drives text colour and selected state; the two can differ mid-scroll.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    /**
     * Uptime of the last single click on the current tab, or 0 when no double tap is pending; one
     * value shared by all tabs.
     */
    private long lastTapTime;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport lets weighted tabs stretch across the whole width; setWillNotDraw(false)
        // is needed because the indicator is drawn in onDraw, which a ScrollView otherwise skips.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // All tabs live in this one container, since a HorizontalScrollView takes a single direct
        // child.
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 2dp converted to pixels and truncated, e.g. 4 px on a density-2.0 screen.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setOnCustomTabListener(OnCustomTabListener onCustomTabListener) {
        this.onCustomTabListener = onCustomTabListener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setOnTabDoubleTapListener(OnTabDoubleTapListener onTabDoubleTapListener) {
        this.onTabDoubleTapListener = onTabDoubleTapListener;
    }

    /**
     * 按pager的页面生成tab；页面切换由持有者转发onPageScrolled/onPageSelected/onPageScrollStateChanged
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        // The check comes before the old tabs are cleared, so a pager without an adapter leaves
        // the existing tabs in place.
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Clearing first means a second setViewPager call rebuilds the tabs instead of appending
        // to them.
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Both positions start at the pager's current page so the style and the indicator agree
        // before any scroll callback arrives.
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        View tab;
        if (onCustomTabListener != null) {
            // Inflated against the container so layout attributes resolve, but not attached; it is
            // added below with its own layout params.
            tab = LayoutInflater.from(getContext()).inflate(onCustomTabListener.getTabLayoutResId(position), tabsContainer, false);
        } else {
            // Without a custom layout the tab is a bare TextView, which findTextView returns as
            // itself.
            tab = new TextView(getContext());
        }
        TextView titleView = findTextView(tab);
        if (titleView != null) {
            titleView.setText(title);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking another tab only switches the page and cancels any pending double tap;
                // the new style arrives through the forwarded onPageSelected.
                if (pager.getCurrentItem() != position) {
                    pager.setCurrentItem(position);
                    lastTapTime = 0;
                    return;
                }
                long now = SystemClock.uptimeMillis();
                // Example: clicks on the current tab at uptime 1000 and 1250; the first stores
                // 1000 and reports a click, the second has 250 < 300, resets to 0 and reports a
                // double tap; a third at 1400 is again a single click.
                if (now - lastTapTime < DOUBLE_TAP_TIMEOUT) {
                    lastTapTime = 0;
                    if (onTabDoubleTapListener != null) {
                        onTabDoubleTapListener.onCurrentTabDoubleTap(position);
                    }
                } else {
                    lastTapTime = now;
                    if (onTabClickListener != null) {
                        onTabClickListener.onCurrentTabClicked(position);
                    }
                }
            }
        });
        // Without a custom listener tabs always share the width; with weight 1 and width 0 a 900
        // px strip gives three 300 px tabs, while wrap-content tabs may overflow and scroll.
        boolean fill = onCustomTabListener == null || onCustomTabListener.screenAdaptation();
        LinearLayout.LayoutParams lp = fill
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    /**
     * Depth-first search returning the view itself when it is a TextView, otherwise the first
     * TextView among its descendants, or null when there is none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only selectedPosition matters here, so the swipe offset never changes the colours.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == selectedPosition);
            TextView titleView = findTextView(tab);
            if (titleView != null) {
                titleView.setTextColor(i == selectedPosition ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }

    /**
     * Values are only stored and a redraw is requested; the indicator's position is computed in
     * onDraw.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        selectedPosition = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the selected tab in the strip, clamped at 0 near the start: a 200 px tab at
            // left 600 in a 1000 px strip gives 600 - (1000 - 200) / 2 = 200.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
        // When scrolling settles the indicator snaps to the pager's page with no offset, so a
        // stale fraction cannot leave it between two tabs.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
            currentPosition = pager.getCurrentItem();
            currentPositionOffset = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        // Clamped so a currentPosition past the last tab still draws under the last one.
        View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, tabsContainer.getChildCount() - 1));
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Linear blend toward the next tab: with offset 0.25, current tab 0–200 and next tab
        // 200–400, left becomes 50 and right 250.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // The line occupies the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
