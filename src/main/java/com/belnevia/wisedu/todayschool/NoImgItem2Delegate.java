/*
 * Binds a news item whose image type is "NO_IMG" to a text-only row. The adapter picks this
 * delegate through isForViewType, then calls convert to fill the recycled holder with the pinned
 * marker, title, source line, read count and publish time.
 */
package com.belnevia.wisedu.todayschool;

import com.module.basis.util.time.DateUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;
import com.ixsalio.http.model.ConsultBean;

public class NoImgItem2Delegate implements ItemViewDelegate<ConsultBean.DataBean> {
    private boolean isRecommend;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recycler_view_item_zero;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isForViewType(ConsultBean.DataBean item, int position) {
        // The match is null-safe and on the exact string, so an item with any other or a missing
        // image type is left to another delegate.
        return null != item && "NO_IMG".equals(item.getConsultImgType());
    }

    @Override
    public void convert(ViewHolder holder, final ConsultBean.DataBean dataBean, int position) {
        // convert checks the type again, so a mismatched item returns early and the holder's views
        // are not updated.
        if (null == dataBean
                || !"NO_IMG".equals(dataBean.getConsultImgType())) {
            return;
        }
        // Each branch sets visibility explicitly because holders are reused, and only an isTop of
        // exactly 1 shows the marker.
        if (dataBean.getIsTop() == 1) {
            holder.setVisible(R.id.category, true);
        } else {
            holder.setVisible(R.id.category, false);
        }
        holder.setTextAndColor(dataBean.getFreshId(), R.id.content_zero, dataBean.getTitle());
        holder.setText(R.id.time_zero, dataBean.getOriginalAuthor());

        // A read count of zero hides the label; otherwise 25 is shown as "25阅读".
        if (dataBean.getReadCount() == 0) {
            holder.setVisible(R.id.author_zero, false);
        } else {
            holder.setVisible(R.id.author_zero, true);
            holder.setText(R.id.author_zero, dataBean.getReadCount() + "阅读");
        }
        if (dataBean.getPublishTime() != null) {
            holder.setText(R.id.publish_time, DateUtil.formatKf5Time(Long.valueOf(dataBean.getPublishTime()).longValue()));
        } else {
            holder.setText(R.id.publish_time, "");
        }

    }
    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }
}
