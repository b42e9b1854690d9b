/*
 * Binds a feed item whose reference is of the small-image type: one middle-size cover, title,
 * source line, optional read count and publish time. The isRecommend flag, set by setIsRecommend,
 * picks the circle name or the original author for the source line.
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
 * 小图 item
 */
public class SingleSmallItemDelegate implements ItemViewDelegate<FreshItem> {

    private boolean isRecommend; //是否是推荐

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recycler_view_item_single_small;
    }

    @Override
    public boolean isForViewType(FreshItem item, int position) {
        // Only items whose reference reports SINGLE_SMALL reach convert through this delegate; a
        // null item or reference never matches.
        return item != null && item.reference !=null && "SINGLE_SMALL".equals(item.reference.getConsultItemType());
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, FreshItem item, int position) {
        if(item != null && item.reference!=null) {
            if (item.isTop) {
                holder.setVisible(R.id.category,true);
            }
            else {
                holder.setVisible(R.id.category,false);
            }
            String[] array = item.reference.getImgArray();
            // A null or empty array loads an empty URL into the cover; otherwise the first image
            // is loaded through the middle-size URL helper, and any extra images are ignored.
            if(ArrayUtils.isEmpty(array)){
                holder.loadConsultImage("", R.id.single_small_cover);
            }
            else{
                holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(array[0]), R.id.single_small_cover);
            }
            holder.setTextAndColor(item.freshId, R.id.content_single_small,item.reference.title+"");
            if (isRecommend) {
                holder.setText(R.id.single_small_time, item.circleName + "");
            } else {
                // An empty author falls back to the circle name.
                holder.setText(R.id.single_small_time, TextUtils.isEmpty(item.reference.originalAuthor) ? item.circleName : item.reference.originalAuthor); //显示原作者
            }
            // The read label is hidden at zero; 3 reads show as "3阅读".
            if (item.readNum == 0) {
                holder.setVisible(R.id.author_single_small, false);
            } else {
                holder.setVisible(R.id.author_single_small, true);
                holder.setText(R.id.author_single_small, item.readNum + "阅读");
            }
            holder.setText(R.id.small_publish_time, item.publishTime);
        }
    }

    /**
     * Called from RecommendAdapter's constructor with the adapter's own flag.
     */
    public void setIsRecommend(boolean isRecommend){
        this.isRecommend = isRecommend;
    }
}
