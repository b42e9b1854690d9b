/*
 * Adapter over SubjectChapterBean items that inflates the given layout for each row; its convert
 * binds nothing from the item, so every row shows the layout exactly as inflated.
 */
package com.ixsalio.zzxx.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import zzxx.db.bean.SubjectChapterBean;

public class CommenChapterCourseAdapter extends BaseQuickAdapter<SubjectChapterBean, BaseViewHolder> {
    public CommenChapterCourseAdapter(int layoutResId, @Nullable List<SubjectChapterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectChapterBean item) {
    }
}
