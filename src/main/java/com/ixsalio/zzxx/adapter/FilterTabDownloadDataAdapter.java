/*
 * Fills each row's single text view with the chapter-section name of a download filter entry,
 * using the layout passed to the constructor; nothing else on the row is bound here.
 */
package com.ixsalio.zzxx.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.bean.DownloadTopFilterBean;

public class FilterTabDownloadDataAdapter extends BaseQuickAdapter<DownloadTopFilterBean, BaseViewHolder> {

    public FilterTabDownloadDataAdapter(int layoutResId, @Nullable List<DownloadTopFilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadTopFilterBean item) {

        helper.setText(R.id.tv_filter_item_content, item.getChapterSectionName());
    }
}
