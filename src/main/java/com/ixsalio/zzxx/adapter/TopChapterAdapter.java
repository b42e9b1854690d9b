/*
 * Binds each chapter to a text row. The chosen one gets the highlight text color on white, and the
 * others get dark text on grey.
 */
package com.ixsalio.zzxx.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.db.bean.SubjectHomeBean;

/**
 * 章节选择弹窗的章列表，选中的章高亮
 */
public class TopChapterAdapter extends BaseQuickAdapter<SubjectHomeBean.NavBean, BaseViewHolder> {

    public TopChapterAdapter(int layoutResId, @Nullable List<SubjectHomeBean.NavBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectHomeBean.NavBean item) {
        TextView tvChapter = helper.getView(R.id.tv_chapter);
        tvChapter.setText(item.getChapterName());
        // Text color and background are set on every bind, since a recycled row may have been the
        // highlighted one.
        tvChapter.setTextColor(item.isChapterChoose() ? Color.parseColor("#EF563B") : Color.parseColor("#333333"));
        tvChapter.setBackgroundColor(item.isChapterChoose() ? Color.WHITE : Color.parseColor("#F1F1F1"));
    }
}
