/*
 * Binds class ranking entries with a rank marker, the grade and class name, whole-minute study
 * time and a progress bar scaled against the study time of the row at position 0.
 */
package com.ixsalio.zzxx.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.text.DecimalFormat;
import java.util.List;

import zzxx.bean.GradeRankBean;

public class GradeRankAdapter extends BaseQuickAdapter<GradeRankBean, BaseViewHolder> {

    /**
     * Set only when position 0 is bound and used as every row's progress maximum; it stays 0 until
     * that row has been bound.
     */
    private int mStudyTime;

    public GradeRankAdapter(int layoutResId, @Nullable List<GradeRankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeRankBean item) {
        int position = helper.getLayoutPosition();
        TextView view = helper.itemView.findViewById(R.id.tv_position);
        // Medal drawables go to the first three positions; later rows show a generic drawable and
        // their one-based position.
        if (position == 0) {
            mStudyTime = Math.round(item.getLearingRealTime());
            helper.setImageResource(R.id.iv_rank, R.drawable.first);
            view.setVisibility(View.GONE);
        } else if (position == 1) {
            helper.setImageResource(R.id.iv_rank, R.drawable.second);
            view.setVisibility(View.GONE);
        } else if (position == 2) {
            helper.setImageResource(R.id.iv_rank, R.drawable.third);
            view.setVisibility(View.GONE);
        } else {
            helper.setImageResource(R.id.iv_rank, R.drawable.after_third);
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(position+1));
        }
        helper.setText(R.id.tv_nick_name, item.getGradeName() + item.getClassName() + "班");
        double studyTime = item.getLearingRealTime();
        double math = Math.floor(studyTime);
        DecimalFormat df = new DecimalFormat("0");
        String result = df.format(math);
        helper.setText(R.id.tv_learn_duration, result + "分钟");
        // The bar uses rounded minutes while the label floors them: with 120.4 at the top, a row
        // of 60.6 shows "60" but fills 61 of 120.
        helper.setProgress(R.id.progress_learn,(int) Math.round(studyTime), mStudyTime);
    }
}
