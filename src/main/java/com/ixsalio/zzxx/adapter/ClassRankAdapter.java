/*
 * Binds class ranking entries to list rows: each row shows a rank marker, the user name, total
 * study time in whole minutes and a course count. The first three layout positions get dedicated
 * medal drawables and hide the numeric position, while every later row gets a generic drawable
 * plus its one-based position as text.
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

import zzxx.bean.ClassRankBean;

public class ClassRankAdapter extends BaseQuickAdapter<ClassRankBean.ListBean, BaseViewHolder> {
    public ClassRankAdapter(int layoutResId, @Nullable List<ClassRankBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRankBean.ListBean item) {
        int position = helper.getLayoutPosition();
        TextView view = helper.itemView.findViewById(R.id.tv_position);
        // Visibility is set in every branch because the holder may be recycled from a row of the
        // other kind.
        if (position == 0) {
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
            helper.itemView.findViewById(R.id.tv_position).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_position, String.valueOf(position + 1));
        }
        helper.setText(R.id.tv_nick_name, item.getUserName());

        double studyTime = item.getLearingRealTime();
        // Flooring before formatting with pattern "0" truncates instead of rounding: 12.9 floors
        // to 12.0 and prints "12", whereas formatting 12.9 directly would print "13".
        double math = Math.floor(studyTime);
        DecimalFormat df = new DecimalFormat("0");
        String result = df.format(math);
        helper.setText(R.id.tv_learn_duration, result + "分钟");
        helper.setText(R.id.tv_learn_num, item.getCourseCount() + "课");
    }
}
