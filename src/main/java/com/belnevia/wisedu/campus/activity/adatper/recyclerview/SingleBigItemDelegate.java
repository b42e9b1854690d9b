/*
 * Binds a feed item whose reference is of the big-image type: one large cover from the first
 * image, title, source line, optional read count and publish time. setIsRecommend must be called
 * before binding to choose between the circle name and the original author.
 */
package com.belnevia.wisedu.campus.activity.adatper.recyclerview;

import android.text.TextUtils;

import com.belnevia.sdk.utils.ArrayUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

/**
 * 大图item
 */
public class SingleBigItemDelegate implements ItemViewDelegate<FreshItem> {

    private boolean isRecommend; //是否是推荐

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recycler_view_item_single_big;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isForViewType(FreshItem item, int position) {
        return item != null && item.reference != null && "SINGLE_BIG".equals(item.reference.getConsultItemType());
    }

    @Override
    public void convert(ViewHolder holder, FreshItem item, int position) {
        if (item != null && item.reference != null) {
            if (item.isTop) {
                holder.setVisible(R.id.category, true);
            } else {
                holder.setVisible(R.id.category, false);
            }
            // The layout holds both a video player view and the cover; this delegate hides the
            // player and shows the cover on every bind.
            holder.setVisible(R.id.video_player_list, false);
            holder.setVisible(R.id.cover_single_big, true);
            String[] array = item.reference.getImgArray();
            // A null or empty image array loads an empty URL into the cover; otherwise only the
            // first image is used, through the big-size URL helper.
            if(ArrayUtils.isEmpty(array)){
                holder.loadConsultImage("", R.id.cover_single_big);
            } else {
                holder.loadConsultImage(ImageLoaderUtil.getBigImageUrl(array[0]), R.id.cover_single_big);
            }

            holder.setTextAndColor(item.freshId, R.id.content_single_big, item.reference.title + "");
            if (isRecommend) {
                holder.setText(R.id.time_single_big, item.circleName + "");
            } else {
                // Falls back to the circle name when the original author is null or empty.
                holder.setText(R.id.time_single_big, TextUtils.isEmpty(item.reference.originalAuthor) ? item.circleName : item.reference.originalAuthor);
            }
            // Zero reads hide the label; 120 reads show as "120阅读".
            if (item.readNum == 0) {
                holder.setVisible(R.id.author_single_big, false);
            } else {
                holder.setVisible(R.id.author_single_big, true);
                holder.setText(R.id.author_single_big, item.readNum + "阅读");
            }
            holder.setText(R.id.big_publish_time, item.publishTime);
        }
    }

    public void setIsRecommend(boolean isRecommend){
        this.isRecommend = isRecommend;
    }
}
