/*
 * Binds each section to a text row whose color alone marks whether it is chosen; unlike the
 * chapter list, the background is left as the layout sets it.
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
 * 章节选择弹窗的节列表，选中的节高亮
 */
public class TopSectionAdapter extends BaseQuickAdapter<SubjectHomeBean.SectionBean, BaseViewHolder> {

    public TopSectionAdapter(int layoutResId, @Nullable List<SubjectHomeBean.SectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectHomeBean.SectionBean item) {
        TextView tvSection = helper.getView(R.id.tv_section);
        tvSection.setText(item.getSectionName());
        // The color is set on both branches so a recycled row loses an earlier highlight.
        tvSection.setTextColor(item.isSectionChoose() ? Color.parseColor("#EF563B") : Color.parseColor("#333333"));
    }
}
