/*
 * Pull-to-refresh header for tkrefreshlayout: it inflates a layout with a text line and an inner
 * loading image, rotates that image while refreshing, and shows or hides the text across the pull,
 * release, refresh and finish callbacks. pullDownStr is shared state. setPullDownStr sets it, a
 * pull fills it with the fixed fallback text when it is empty, reset shows it again, and onFinish
 * overwrites it with the fallback. A custom string therefore lasts only until the first finished
 * refresh. onProgress fades the text in over the second half of progress.
 */
package com.belnevia.wisedu.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.wisedu.R;

public class WiseduHeaderView extends FrameLayout implements IHeaderView, ViewShowProgressObserver {
    private TextView refreshTextView;
    private ImageView loadingViewInner;
    private ObjectAnimator animInner, animOuter;
    private String pullDownStr;

    public WiseduHeaderView(Context context) {
        this(context, null);
    }

    public WiseduHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiseduHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the same fixed string on every call.
     */
    private static String randomProverbs() {
        return "更多新资讯正在加载中";
    }

    private void init() {
        View rootView = View.inflate(getContext(), R.layout.refresh_head_view, null);
        refreshTextView = rootView.findViewById(R.id.tv);
        loadingViewInner = rootView.findViewById(R.id.iv_loading_inner);
        addView(rootView);

        // One counterclockwise turn every 2000 ms; a repeat count of -1 is
        // ObjectAnimator.INFINITE, so it spins until end() is called.
        animInner = ObjectAnimator.ofFloat(loadingViewInner, "rotation", 0, -360);
        animInner.setDuration(2000);
        animInner.setRepeatCount(-1);
    }

    public void setTextColor(@ColorInt int color) {
        refreshTextView.setTextColor(color);
    }

    public void setPullDownStr(String pullDownStr) {
        this.pullDownStr = pullDownStr;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Runs on every pull step, so an empty string is replaced with the fallback before the
        // first text is set.
        if (StringUtils.isEmpty(pullDownStr)) {
            pullDownStr = randomProverbs();
        }
        refreshTextView.setText(pullDownStr);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Only when released short of full height (fraction under 1) is the rotation stopped here,
        // with the text kept visible.
        if (fraction < 1f) {
            animInner.end();
            refreshTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setVisibility(View.VISIBLE);
        animInner.start();
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // Stops the rotation and hides the text before telling the listener, then restores the
        // fallback text for the next pull.
        animInner.end();
        refreshTextView.setVisibility(View.INVISIBLE);
        animEndListener.onAnimEnd();
        pullDownStr = randomProverbs();
    }

    @Override
    public void reset() {
        // After onFinish this shows the fallback text, not any custom string.
        refreshTextView.setText(pullDownStr);
    }

    @Override
    public void onProgress(int progress, int max) {
        // Example: progress 75 of max 100 gives f 0.75 and alpha 0.5, 50 gives alpha 0 and 100
        // gives alpha 1. Below half, visibility and alpha are left as they were.
        float f = (float) progress / max;
        if (f >= 0.5f) {
            refreshTextView.setVisibility(View.VISIBLE);
            refreshTextView.setAlpha(f * 2 - 1f);
        }
    }
}
