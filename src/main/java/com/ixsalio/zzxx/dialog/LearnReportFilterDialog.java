/*
 * Bottom sheet dialog offering three report ranges (today, this week, total) plus a cancel action.
 * Each range row calls the matching OnItemClick method, if a listener was set, and then dismisses;
 * cancel only dismisses. Callers construct it, register a listener with setOnItemClick, then show
 * it. The layout is inflated and the click handlers are wired during construction.
 */
package com.ixsalio.zzxx.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsalio.zzxx.R;

/**
 * 学习时长统计筛选
 *
 */
public class LearnReportFilterDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvToday;
    private TextView tvThisWeek;
    private TextView tvSumContent;

    private LinearLayout llToady;
    private LinearLayout llWeek;
    private LinearLayout llSum;
    private OnItemClick onItemClick;
    private String select;

    public LearnReportFilterDialog(Context context, String select) {
        super(context);
        this.select = select;
        init(context,0);
    }

    private void init(Context context, int themeResId) {
        // contentView must come first, because initData below looks up views inside this layout
        // and would get null otherwise.
        contentView(R.layout.dailog_learn_report_filter);
        //dialog的背景透明度（0.0f - 1.0f）
        dimAmount(0.5f);
        //点击dialog外部不消失
        canceledOnTouchOutside(false);
        //设置它的ViewGroup的gravity
        gravity(Gravity.BOTTOM);
        //初始化
        initData(context );
        // Clearing the decor view padding keeps the bottom-gravity content from being inset inside
        // the window.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        animType(AnimInType.BOTTOM);
    }

    @SuppressLint("NewApi")
    private void initData(Context context  ) {

        tvToday = findViewById(R.id.tv_today);
        tvThisWeek = findViewById(R.id.this_week);
        tvSumContent = findViewById(R.id.sum_count);
        tvCancel = findViewById(R.id.tv_cancel);

        llToady = findViewById(R.id.ll_today);
        llWeek = findViewById(R.id.ll_week);
        llSum = findViewById(R.id.ll_sum);
        llToady.setOnClickListener(this);
        llWeek.setOnClickListener(this);
        llSum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; a row tap fires its callback before dismissing.
        int id = view.getId();
        if (id == R.id.ll_today) {
            if (null != onItemClick) {
                onItemClick.onToday();
            }
            dismiss();
        } else if (id == R.id.ll_week) {
            if (null != onItemClick) {
                onItemClick.onThisWeek();
            }
            dismiss();
        } else if (id == R.id.ll_sum) {
            if (null != onItemClick) {
                onItemClick.onSumCount();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Implemented by the caller; exactly one method is called per row tap, and none on cancel.
     */
    public interface OnItemClick {
        void onToday();

        void onThisWeek();

        void onSumCount();
    }

}
