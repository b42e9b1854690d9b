/*
 * Binds a feed item with no image: title, a source line, an optional read count and the publish
 * time, with the isRecommend flag choosing the circle name over the original author.
 */
package com.belnevia.wisedu.campus.activity.adatper.recyclerview;

import android.text.TextUtils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

public class NoImgItemDelegate implements ItemViewDelegate<FreshItem> {

    private boolean isRecommend; //是否是推荐

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recycler_view_item_zero;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isForViewType(FreshItem item, int position) {
        return item != null && item.reference != null && "NO_IMG".equals(item.reference.getConsultItemType());
    }

    @Override
    public void convert(ViewHolder holder, FreshItem item, int position) {
        if (item != null && item.reference != null) {
            // Besides the getConsultItemType check in isForViewType, the raw consultImgType field
            // must also be NO_IMG; otherwise convert returns before setting any view.
            if (!"NO_IMG".equals(item.reference.consultImgType)) {
                return;
            }

            if (item.isTop) {
                holder.setVisible(R.id.category, true);
            } else {
                holder.setVisible(R.id.category, false);
            }
            holder.setTextAndColor(item.freshId, R.id.content_zero, item.reference.title + "");
            if (isRecommend) {
                holder.setText(R.id.time_zero, item.circleName + "");
            } else {
                // An empty or null original author falls back to the circle name.
                holder.setText(R.id.time_zero, TextUtils.isEmpty(item.reference.originalAuthor) ? item.circleName : item.reference.originalAuthor); //显示原作者
            }
            // Read count is hidden at zero; 8 reads show as "8阅读".
            if (item.readNum == 0) {
                holder.setVisible(R.id.author_zero, false);
            } else {
                holder.setVisible(R.id.author_zero, true);
                holder.setText(R.id.author_zero, item.readNum + "阅读");
            }
            holder.setText(R.id.publish_time, item.publishTime);
        }
    }

    /**
     * Set by RecommendAdapter when it builds its delegates.
     */
    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }
}
