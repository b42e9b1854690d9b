/*
 * Binds an item whose image type is "SINGLE_BIG" to a row with one large cover image.
 * isForViewType selects it for matching items, and convert sets the pinned marker, hides the video
 * player view, loads the cover, and fills the title, source, read count and publish time on the
 * reused holder.
 */
package com.belnevia.wisedu.todayschool;

import android.text.TextUtils;

import com.module.basis.util.time.DateUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;
import com.ixsalio.http.model.ConsultBean;

public class SingleBig2ItemDelegate implements ItemViewDelegate<ConsultBean.DataBean> {
    private boolean isRecommend;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recycler_view_item_single_big;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isForViewType(ConsultBean.DataBean item, int position) {
        return null != item && "SINGLE_BIG".equals(item.getConsultImgType());
    }

    @Override
    public void convert(ViewHolder holder, final ConsultBean.DataBean dataBean, int position) {
        // Unlike the text-only delegate, only null is rejected here, so any non-null item passed
        // in is bound whatever its type.
        if (null == dataBean) {
            return;
        }
        if (dataBean.getIsTop() == 1) {
            holder.setVisible(R.id.category, true);
        } else {
            holder.setVisible(R.id.category, false);
        }

        // The layout also contains a video player view. Hiding it and showing the cover on every
        // bind keeps a reused holder consistent.
        holder.setVisible(R.id.video_player_list, false);
        holder.setVisible(R.id.cover_single_big, true);
        String imgUrl = dataBean.getConsultImg();
        // Null and empty URLs both become "" before loading, so the image loader is never given
        // null.
        if (TextUtils.isEmpty(imgUrl)) {
            holder.loadConsultImage("", R.id.cover_single_big);
        } else {
            holder.loadConsultImage(imgUrl, R.id.cover_single_big);
        }
        holder.setTextAndColor(dataBean.getFreshId(), R.id.content_single_big, dataBean.getTitle());
        holder.setText(R.id.time_single_big, dataBean.getOriginalAuthor());
        if (dataBean.getReadCount() == 0) {
            holder.setVisible(R.id.author_single_big, false);
        } else {
            holder.setVisible(R.id.author_single_big, true);
            holder.setText(R.id.author_single_big, dataBean.getReadCount() + "阅读");
        }
        // A present publish time is converted to a long and formatted by DateUtil. A null one
        // clears the text so that a reused row keeps no earlier time.
        if (dataBean.getPublishTime() != null) {
            holder.setText(R.id.big_publish_time, DateUtil.formatKf5Time(Long.valueOf(dataBean.getPublishTime()).longValue()));
        } else {
            holder.setText(R.id.big_publish_time, "");
        }
    }
    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }
}
