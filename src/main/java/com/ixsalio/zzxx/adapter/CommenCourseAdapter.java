/*
 * Binds each subject section to a grid cell with its cover, title, play count and subject name.
 */
package com.ixsalio.zzxx.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.db.bean.SubjectSectionBean;

/**
 * 学科课程网格：封面、标题、播放量、学科
 */
public class CommenCourseAdapter extends BaseQuickAdapter<SubjectSectionBean, BaseViewHolder> {

    public CommenCourseAdapter(int layoutResId, @Nullable List<SubjectSectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectSectionBean item) {
        // The example drawable covers both the loading and the failed cover.
        Glide.with(mContext).load(item.getCoverUrl())
                .placeholder(R.drawable.example2)
                .error(R.drawable.example2)
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getVideoTitle());
        // Passing a plain int to setText would pick the string-resource overload, so the count
        // goes in as text.
        helper.setText(R.id.tv_play_count, String.valueOf(item.getClickCount()));
        helper.setText(R.id.tv_sub_name, item.getSubjectName());
    }
}
