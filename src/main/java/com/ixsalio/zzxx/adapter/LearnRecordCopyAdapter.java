/*
 * Binds each learning record to a row with its cover and title. The detail screen's related-course
 * list also uses the layout named after this adapter.
 */
package com.ixsalio.zzxx.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.bean.LearnRecordBean;

/**
 * “我的”页面上横向的最近学习记录
 */
public class LearnRecordCopyAdapter extends BaseQuickAdapter<LearnRecordBean.ListBean, BaseViewHolder> {

    public LearnRecordCopyAdapter(int layoutResId, @Nullable List<LearnRecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnRecordBean.ListBean item) {
        // The example drawable shows while the cover loads and when it fails.
        Glide.with(mContext).load(item.getCoverUrl())
                .placeholder(R.drawable.example2)
                .error(R.drawable.example2)
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getVideoTitle());
    }
}
