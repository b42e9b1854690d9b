/*
 * Binds each feedback history entry to a row that shows only its title. The layout and the entry
 * list both come from the caller.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevia.wisedu.R;
import com.ixsalio.http.model.FeedHistoryBean;

import java.util.List;

public class FeedBackHistoryAdapter extends BaseQuickAdapter<FeedHistoryBean.RowsBean, BaseViewHolder> {

    public FeedBackHistoryAdapter(int layoutResId, @Nullable List<FeedHistoryBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedHistoryBean.RowsBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
    }

}
