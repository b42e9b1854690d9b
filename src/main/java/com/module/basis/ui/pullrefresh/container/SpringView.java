/*
 * Lays out one content child with the header above the top edge and the footer below the bottom
 * edge, then moves all three only through translationY driven by a single signed offset. Nested
 * scroll events from the content feed that offset: scroll the content cannot use at its ends grows
 * the offset at half rate, and scrolling back shrinks it before the content may scroll. When
 * scrolling stops, release chooses between refresh, load-more and springing back. The header and
 * footer are told of each state change so their text follows.
 */
package com.module.basis.ui.pullrefresh.container;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉刷新、上拉加载的容器，只包含一个内容子View（如RecyclerView）。
 * 内容到顶后继续下拉、到底后继续上拉时（通过内容的嵌套滚动得知），内容跟随手指移动并露出头部/底部；
 * 松手时超过头部（底部）高度则回调 onRefresh（onLoadmore）并停在头部（底部）处，
 * 直到 onFinishFreshAndLoad 被调用后回弹。
 */
public class SpringView extends ViewGroup {

    /**
     * 哪一边可以拉动
     */
    public enum Give {
        BOTH, TOP, BOTTOM, NONE
    }

    /**
     * OVERLAP：头部（底部）滑出后停在边上，内容继续移动；FOLLOW：头部（底部）始终跟随内容移动
     */
    public enum Type {
        OVERLAP, FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * release sets mState to refresh or load-more, and only onFinishFreshAndLoad sets it back to
     * none; while it is not none, new drags are ignored.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOADMORE = 2;
    /**
     * Finger distance is halved: 100px of leftover scroll moves the content 50px.
     */
    private static final float DRAG_RATE = 0.5f;      //拖动阻尼
    /**
     * Duration in milliseconds for every animateTo.
     */
    private static final long BACK_DURATION = 250;

    private Give mGive = Give.BOTH;
    private Type mType = Type.OVERLAP;
    private OnFreshListener mListener;
    private DefaultHeader mHeader;
    private DefaultFooter mFooter;

    private float mOffset;          //内容位移，大于0为下拉，小于0为上拉
    private int mState = STATE_NONE;
    /**
     * True only for a nested scroll that began while idle; only such scrolls lead to release.
     */
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeader(DefaultHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        if (header != null) {
            //放在最底层，内容绘制在其上
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooter(DefaultFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        if (footer != null) {
            // Index 0 also puts the footer beneath the content; whichever of header and footer is
            // added last ends up lowest.
            addView(footer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setGive(Give give) {
        mGive = give;
    }

    public void setType(Type type) {
        mType = type;
        // Reapplies the translations at once, so the new mode shows without waiting for the next
        // drag.
        applyOffset();
    }

    /**
     * 刷新（refresh为true）或加载更多（false）结束，对应的头部或底部回弹
     */
    public void onFinishFreshAndLoad(boolean refresh) {
        // A finish for the other direction, or one arriving while idle, is ignored, so it cannot
        // retract an active refresh or load.
        if ((refresh && mState == STATE_REFRESH) || (!refresh && mState == STATE_LOADMORE)) {
            mState = STATE_NONE;
            animateTo(0);
        }
    }

    /**
     * Takes the first child that is neither header nor footer; any further children are measured
     * but never laid out.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private int getHeaderHeight() {
        // Uses the measured height, so the value is 0 before the first measure pass and no pull
        // can start until then.
        return mHeader != null && mHeader.getVisibility() != View.GONE ? mHeader.getMeasuredHeight() : 0;
    }

    private int getFooterHeight() {
        return mFooter != null && mFooter.getVisibility() != View.GONE ? mFooter.getMeasuredHeight() : 0;
    }

    private boolean canPullDown() {
        // A direction needs both permission from mGive and a visible header with non-zero height.
        return (mGive == Give.BOTH || mGive == Give.TOP) && getHeaderHeight() > 0;
    }

    private boolean canPullUp() {
        return (mGive == Give.BOTH || mGive == Give.BOTTOM) && getFooterHeight() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Header and footer are measured with the parent's specs too, but the container's own size
        // follows the content alone.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View content = getContentView();
        int width = content != null ? content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight() : 0;
        int height = content != null ? content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContentView();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        //头部在顶边之上，底部在底边之下，靠位移露出
        if (mHeader != null) {
            // The header spans from minus its height up to 0, so a translation equal to its height
            // brings it exactly into view.
            mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        }
        if (mFooter != null) {
            mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
        }
        // Layout resets child positions, so the current offset is applied again.
        applyOffset();
    }

    private void applyOffset() {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(mOffset);
        }
        if (mHeader != null) {
            float headerOffset = mOffset > 0 ? mOffset : 0;
            // Example with a 120px header and offset 200: in OVERLAP the header stops at 120,
            // leaving 80px between it and the content; in FOLLOW it moves 200 and stays attached
            // to the content's top.
            mHeader.setTranslationY(mType == Type.FOLLOW ? headerOffset : Math.min(headerOffset, getHeaderHeight()));
        }
        if (mFooter != null) {
            float footerOffset = mOffset < 0 ? mOffset : 0;
            // Mirror of the header rule, using negative offsets and a limit of minus the footer
            // height.
            mFooter.setTranslationY(mType == Type.FOLLOW ? footerOffset : Math.max(footerOffset, -getFooterHeight()));
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            // ValueAnimator.cancel also fires onAnimationEnd, so a cancelled spring-back still
            // runs its reset listener.
            mAnimator.cancel();
        }
        // Starts from the current offset, so an interrupted animation continues from where it
        // stopped.
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(BACK_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        // Only animations back to 0 reset the texts; animations to the header or footer height
        // keep the loading display.
        if (target == 0) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Checked again when the animation ends, because the state may have changed
                    // since it started.
                    if (mState == STATE_NONE) {
                        if (mHeader != null) {
                            mHeader.onReset();
                        }
                        if (mFooter != null) {
                            mFooter.onReset();
                        }
                    }
                }
            });
        }
        mAnimator.start();
    }

    private void moveBy(float dy) {
        float offset = mOffset + dy;
        // The pull is capped at half the container height in each direction. Example: height 800,
        // offset 390 plus 20 gives 410, capped at 400.
        float max = getHeight() / 2f;
        if (offset > 0) {
            // If the direction is not allowed, the offset becomes 0 instead of moving to that
            // side.
            offset = canPullDown() ? Math.min(offset, max) : 0;
        } else if (offset < 0) {
            offset = canPullUp() ? Math.max(offset, -max) : 0;
        }
        mOffset = offset;
        applyOffset();
        if (mOffset > 0) {
            // mHeader is non-null here, since a positive offset needs canPullDown, which requires
            // a header height above 0; the same holds for the footer below.
            mHeader.onPull(mOffset >= getHeaderHeight());
        } else if (mOffset < 0) {
            mFooter.onPull(-mOffset >= getFooterHeight());
        }
    }

    private void release() {
        // Example with a 120px header: a release at 130 starts a refresh and settles at 120, while
        // a release at 80 springs back to 0.
        if (mOffset > 0 && mOffset >= getHeaderHeight()) {
            mState = STATE_REFRESH;
            mHeader.onLoading();
            animateTo(getHeaderHeight());
            if (mListener != null) {
                // Called after the state and animation are set, so a synchronous
                // onFinishFreshAndLoad(true) inside onRefresh springs back at once.
                mListener.onRefresh();
            }
        } else if (mOffset < 0 && -mOffset >= getFooterHeight()) {
            mState = STATE_LOADMORE;
            mFooter.onLoading();
            animateTo(-getFooterHeight());
            if (mListener != null) {
                mListener.onLoadmore();
            }
        } else if (mOffset != 0) {
            animateTo(0);
        }
    }

    //-------------------- 内容的嵌套滚动：内容滚不动的距离用于拉动 --------------------

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any vertical nested scroll whatever the state; onNestedScrollAccepted decides
        // whether it may move anything.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        //正在刷新或加载时不响应拖动
        mDragging = mState == STATE_NONE;
        // Cancelling lets a new drag catch a spring-back midway; mOffset keeps the value the
        // animation had reached.
        if (mDragging && mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // With no offset nothing is held back, and the content scrolls normally.
        if (!mDragging || mOffset == 0) {
            return;
        }
        //往回推时先收回位移，再让内容滚动
        if ((mOffset > 0 && dy > 0) || (mOffset < 0 && dy < 0)) {
            // need is the finger distance that would undo the whole offset. Example: offset 30 and
            // dy 100 pushing back: need is 60, used is 60, the offset goes to 0 and the content
            // gets the remaining 40.
            float need = Math.abs(mOffset) / DRAG_RATE;
            int used = (int) Math.min(Math.abs(dy), Math.ceil(need));
            used = dy > 0 ? used : -used;
            // Setting 0 directly keeps rounding from leaving a small residue or crossing into the
            // other side.
            if (Math.abs(used) >= need) {
                mOffset = 0;
                applyOffset();
            } else {
                moveBy(-used * DRAG_RATE);
            }
            // Reporting the consumed amount keeps the content from also scrolling by it.
            consumed[1] = used;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // dyUnconsumed is the part the content could not scroll because it reached an end; it is
        // negated because pulling down at the top gives a negative dy.
        if (mDragging && dyUnconsumed != 0) {
            moveBy(-dyUnconsumed * DRAG_RATE);
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        if (mDragging) {
            // The flag is cleared first, so release runs once per drag.
            mDragging = false;
            release();
        }
    }
}
