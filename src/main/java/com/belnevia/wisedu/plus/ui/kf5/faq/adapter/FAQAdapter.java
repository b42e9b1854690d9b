/*
 * Backs the FAQ list with the generic multi-type adapter, registering a single help-center item
 * delegate to render its rows.
 */
package com.belnevia.wisedu.plus.ui.kf5.faq.adapter;

import android.content.Context;

import com.belnevia.wisedu.plus.ui.kf5.faq.HelpCenterItemDelegate;
import com.belnevia.wisedu.widget.recyclerview.MultiItemTypeAdapter;
import com.ixsalio.http.model.FAQListBean;

import java.util.List;

public  class FAQAdapter extends MultiItemTypeAdapter<FAQListBean.DataBean> {
    public FAQAdapter(Context context, List<FAQListBean.DataBean> datas) {
        super(context, datas);
        addItemViewDelegate(new HelpCenterItemDelegate());
    }
}
