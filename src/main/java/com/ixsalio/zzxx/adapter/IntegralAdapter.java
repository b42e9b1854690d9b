/*
 * Binds each points record to its description, signed change and creation time.
 */
package com.ixsalio.zzxx.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.bean.IntegralListBean;

/**
 * 积分明细
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegralListBean.ListBean, BaseViewHolder> {

    public IntegralAdapter(int layoutResId, @Nullable List<IntegralListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListBean.ListBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        // Zero and positive values get a plus sign and negatives keep their minus: 5 becomes "+5",
        // 0 "+0", -3 "-3".
        helper.setText(R.id.tv_score, (item.getScore() >= 0 ? "+" : "") + item.getScore());
        helper.setText(R.id.tv_time, item.getCreateTime());
    }
}
