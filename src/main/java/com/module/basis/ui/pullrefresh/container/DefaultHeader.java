/*
 * A horizontal row holding a small spinner and a grey tip label whose text follows the pull state.
 * SpringView calls onPull while dragging, onLoading when a refresh or load starts, and onReset
 * after the spring-back. The three texts are fixed at construction, and the spinner shows only
 * between onLoading and onReset.
 */
package com.module.basis.ui.pullrefresh.container;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * SpringView 默认头部：下拉刷新 / 松开刷新 / 正在刷新
 */
public class DefaultHeader extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mTvTip;
    private final String mPullText;
    private final String mReleaseText;
    private final String mLoadingText;

    public DefaultHeader(Context context) {
        this(context, "下拉刷新", "松开刷新", "正在刷新...");
    }

    /**
     * @param pullText    拖动未到距离、以及复位后的提示
     * @param releaseText 已超过距离时的提示
     */
    DefaultHeader(Context context, String pullText, String releaseText, String loadingText) {
        super(context);
        mPullText = pullText;
        mReleaseText = releaseText;
        mLoadingText = loadingText;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 15dp converted to pixels for the current density; used as the top and bottom padding,
        // and halved as the gap between the spinner and the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(View.GONE);
        addView(mProgress);

        mTvTip = new TextView(context);
        mTvTip.setTextColor(Color.GRAY);
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTip.setPadding(padding / 2, 0, 0, 0);
        addView(mTvTip);
        // Starts in the reset state, so the pull text shows before any drag.
        onReset();
    }

    /**
     * 拖动中，overLimit 表示已超过刷新距离
     */
    void onPull(boolean overLimit) {
        // Called on every drag step, so the text switches back to the pull text if the finger
        // returns below the limit.
        mTvTip.setText(overLimit ? mReleaseText : mPullText);
    }

    void onLoading() {
        mProgress.setVisibility(View.VISIBLE);
        mTvTip.setText(mLoadingText);
    }

    void onReset() {
        mProgress.setVisibility(View.GONE);
        mTvTip.setText(mPullText);
    }
}
