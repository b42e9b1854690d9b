/*
 * Binds each related course to a row with its cover and title; the detail screen supplies the row
 * layout and handles clicks.
 */
package com.ixsalio.zzxx.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.bean.VideoDetailBean;

/**
 * 课程详情页的相关课程
 */
public class AboutCourseAdapter extends BaseQuickAdapter<VideoDetailBean.AboutListBean, BaseViewHolder> {

    public AboutCourseAdapter(int layoutResId, @Nullable List<VideoDetailBean.AboutListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailBean.AboutListBean item) {
        // The same drawable is shown while the cover loads and when it fails, so a row never stays
        // empty.
        Glide.with(mContext).load(item.getCoverUrl())
                .placeholder(R.drawable.example2)
                .error(R.drawable.example2)
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getVideoTitle());
    }
}
