/*
 * Item delegate for the help list: each FAQ entry is drawn with one layout that shows the entry's
 * title text.
 */
package com.belnevia.wisedu.plus.ui.kf5.faq;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;
import com.ixsalio.http.model.FAQListBean;

public class HelpCenterItemDelegate implements ItemViewDelegate<FAQListBean.DataBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_help_center_item;
    }

    @Override
    public boolean isForViewType(FAQListBean.DataBean item, int position) {
        // Accepts every item, so it handles all rows of any adapter it is registered with.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, FAQListBean.DataBean helpCenterItem, int position) {
        // A null entry leaves the recycled row's previous title text unchanged.
        if (helpCenterItem == null) {
            return;
        }
        holder.setText(R.id.help_center_title, helpCenterItem.getTitle());
    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
