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
 * SpringView 默认底部：上拉加载更多 / 松开加载 / 正在加载
 */
public class DefaultFooter extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mTvTip;

    public DefaultFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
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
        onReset();
    }

    /**
     * 隐藏底部（由列表自己的加载更多Item提示时使用），隐藏后不能上拉
     */
    public void hidden() {
        setVisibility(View.GONE);
    }

    void onPull(boolean overLimit) {
        mTvTip.setText(overLimit ? "松开加载更多" : "上拉加载更多");
    }

    void onLoading() {
        mProgress.setVisibility(View.VISIBLE);
        mTvTip.setText("正在加载...");
    }

    void onReset() {
        mProgress.setVisibility(View.GONE);
        mTvTip.setText("上拉加载更多");
    }
}
