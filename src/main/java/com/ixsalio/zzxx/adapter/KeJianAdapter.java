/*
 * Binds each courseware entry of a video detail to a row showing only its name. The constructor
 * takes an ArrayList, the same type as the courseware list put into the courseware tab's
 * arguments.
 */
package com.ixsalio.zzxx.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.ArrayList;

import zzxx.bean.VideoDetailBean;

/**
 * 课件列表
 */
public class KeJianAdapter extends BaseQuickAdapter<VideoDetailBean.DetailBean.CoursewareListBean, BaseViewHolder> {

    public KeJianAdapter(int layoutResId, @Nullable ArrayList<VideoDetailBean.DetailBean.CoursewareListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailBean.DetailBean.CoursewareListBean item) {
        helper.setText(R.id.tv_name, item.getCoursewareName());
    }
}
