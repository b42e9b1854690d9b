/*
 * Binds a feed item whose reference is of the three-image type: up to three middle-size covers,
 * the title, a source line, a read count and the publish time. The isRecommend flag is set through
 * setIsRecommend before rows are bound. It decides whether the source line shows the circle name
 * or the original author.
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
 * 三图item
 */
public class MutilImgItemDelegate implements ItemViewDelegate<FreshItem> {

    private boolean isRecommend; //是否是推荐

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recycler_view_item_three;
    }

    @Override
    public boolean isForViewType(FreshItem item, int position) {
        // Matches on the reference's item type, not on how many images it carries; convert copes
        // with zero or any number of images.
        return item != null && item.reference != null && "THREE_IMG".equals(item.reference.getConsultItemType());
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, FreshItem item, int position) {
        if (item != null && item.reference != null) {
            // Set on both branches so a reused row does not keep an earlier item's marker.
            if (item.isTop) {
                holder.setVisible(R.id.category, true);
            } else {
                holder.setVisible(R.id.category, false);
            }
            String[] imgArray = item.reference.getImgArray();
            // Only as many covers as there are images get loaded, up to three. Unused cover views
            // load an empty URL, so the loader resets them on a recycled view.
            int imgCount = imgArray == null ? 0 : imgArray.length;
            if (imgCount < 1) {
                holder.loadConsultImage("", R.id.first_cover);
            }
            if (imgCount < 2) {
                holder.loadConsultImage("", R.id.second_cover);
            }
            if (imgCount < 3) {
                holder.loadConsultImage("", R.id.third_cover);
            }
            if (!ArrayUtils.isEmpty(imgArray)) {
                if (imgArray.length == 1) {
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(imgArray[0]), R.id.first_cover);
                } else if (imgArray.length == 2) {
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(imgArray[0]), R.id.first_cover);
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(imgArray[1]), R.id.second_cover);
                } else if (imgArray.length >= 3) {
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(imgArray[0]), R.id.first_cover);
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(imgArray[1]), R.id.second_cover);
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(imgArray[2]), R.id.third_cover);
                }
            }
            holder.setTextAndColor(item.freshId, R.id.content_three, item.reference.title + "");
            if (isRecommend) {
                holder.setText(R.id.time_three, item.circleName + "");
            } else {
                // Outside recommend mode the original author is shown, falling back to the circle
                // name when it is null or empty.
                holder.setText(R.id.time_three, TextUtils.isEmpty(item.reference.originalAuthor) ? item.circleName : item.reference.originalAuthor); //显示原作者
            }
            // A zero read count hides the label; otherwise 25 reads show as "25阅读".
            if (item.readNum == 0) {
                holder.setVisible(R.id.author_three, false);
            } else {
                holder.setVisible(R.id.author_three, true);
                holder.setText(R.id.author_three, item.readNum + "阅读");
            }
            holder.setText(R.id.multi_publish_time, item.publishTime);
        }
    }

    /**
     * Call before the adapter binds rows; it only changes what later binds show in the source
     * line.
     */
    public void setIsRecommend(boolean isRecommend){
        this.isRecommend = isRecommend;
    }
}
