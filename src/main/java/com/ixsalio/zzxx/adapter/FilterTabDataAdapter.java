/*
 * Fills each row's single text view with the section name of a filter entry, using the layout
 * passed to the constructor; no other field of the entry and no click handling is bound here.
 */
package com.ixsalio.zzxx.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.bean.FilterErrorExerciseBean;

public class FilterTabDataAdapter extends BaseQuickAdapter<FilterErrorExerciseBean.copySectionBean, BaseViewHolder> {

    public FilterTabDataAdapter(int layoutResId, @Nullable List<FilterErrorExerciseBean.copySectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterErrorExerciseBean.copySectionBean item) {

        helper.setText(R.id.tv_filter_item_content, item.getSectionName());
    }
}
