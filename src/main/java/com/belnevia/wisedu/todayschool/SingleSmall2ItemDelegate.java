/*
 * Binds an item whose image type is "SINGLE_SMALL" to a row with a small cover beside the text.
 * isForViewType selects it for matching items, and convert fills the reused holder with the pinned
 * marker, cover, title, source, read count and publish time, substituting placeholder text when
 * the title or author is empty.
 */
package com.belnevia.wisedu.todayschool;

import android.text.TextUtils;

import com.module.basis.util.time.DateUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;
import com.ixsalio.http.model.ConsultBean;

public class SingleSmall2ItemDelegate implements ItemViewDelegate<ConsultBean.DataBean> {

    private boolean isRecommend;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recycler_view_item_single_small;
    }

    @Override
    public boolean isForViewType(ConsultBean.DataBean item, int position) {
        return null != item && "SINGLE_SMALL".equals(item.getConsultImgType());
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, final ConsultBean.DataBean dataBean, final int position) {
        // Only null is rejected, because the image-type string is not checked again here.
        if (null == dataBean) {
            return;
        }
        if (dataBean.getIsTop() == 1) {
            holder.setVisible(R.id.category, true);
        } else {
            holder.setVisible(R.id.category, false);
        }

        String imgUrl = dataBean.getConsultImg();
        // A null or empty URL becomes "", so the loader always receives a non-null string.
        if (TextUtils.isEmpty(imgUrl)) {
            holder.loadConsultImage("", R.id.single_small_cover);
        } else {
            holder.loadConsultImage(imgUrl, R.id.single_small_cover);
        }
        // An empty or null title shows the placeholder "标题为空", and a missing author shows "作者".
        // The other two delegates pass these values through unchanged.
        holder.setTextAndColor(dataBean.getFreshId(), R.id.content_single_small, TextUtils.isEmpty(dataBean
                .getTitle()) ? "标题为空" : dataBean.getTitle());
        holder.setText(R.id.single_small_time, TextUtils.isEmpty(dataBean.getOriginalAuthor()) ? "作者" : dataBean.getOriginalAuthor());
        // A read count of zero hides the label, while 7 is shown as "7阅读".
        if (dataBean.getReadCount() == 0) {
            holder.setVisible(R.id.author_single_small, false);
        } else {
            holder.setVisible(R.id.author_single_small, true);
            holder.setText(R.id.author_single_small, dataBean.getReadCount() + "阅读");
        }
        // A null publish time clears the field, so that a recycled row does not show another
        // item's time.
        if (dataBean.getPublishTime() != null) {
            holder.setText(R.id.small_publish_time, DateUtil.formatKf5Time(Long.valueOf(dataBean.getPublishTime()).longValue()));
        } else {
            holder.setText(R.id.small_publish_time, "");
        }
    }
    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }
}
