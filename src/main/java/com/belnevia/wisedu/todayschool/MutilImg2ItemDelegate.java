/*
 * Draws one list row for ConsultBean items whose image type is "THREE_IMG", as a delegate that a
 * multi-type RecyclerView adapter chooses through isForViewType. convert sets the pinned marker,
 * up to three cover images parsed from a comma-separated string, the title, author, read count and
 * publish time.
 */
package com.belnevia.wisedu.todayschool;

import android.text.TextUtils;

import com.module.basis.util.time.DateUtil;
import com.belnevia.sdk.utils.ArrayUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;
import com.ixsalio.http.model.ConsultBean;

public class MutilImg2ItemDelegate implements ItemViewDelegate<ConsultBean.DataBean> {

    private boolean isRecommend;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recycler_view_item_three;
    }

    @Override
    public boolean isForViewType(ConsultBean.DataBean item, int position) {
        // A null item or any other image type goes to a different delegate; the literal comes
        // first so a null type yields false.
        return item != null && "THREE_IMG".equals(item.getConsultImgType());
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ConsultBean.DataBean item, int position) {
        if (item != null) {
            if (item.getIsTop() == 1) { //置顶
                holder.setVisible(R.id.category, true);
            } else {
                holder.setVisible(R.id.category, false);
            }
            String topImg = item.getConsultImg();
            String[] topArray = getImgArray(topImg);
            // One URL fills only the first cover, two fill the first and second, three or more
            // fill all three and any extra URLs are ignored; an empty list sets no covers at all.
            if (!ArrayUtils.isEmpty(topArray)) {
                if (topArray.length == 1) {
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(topArray[0]), R.id.first_cover);
                } else if (topArray.length == 2) {
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(topArray[0]), R.id.first_cover);
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(topArray[1]), R.id.second_cover);
                } else if (topArray.length >= 3) {
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(topArray[0]), R.id.first_cover);
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(topArray[1]), R.id.second_cover);
                    holder.loadConsultImage(ImageLoaderUtil.getMiddleImageUrl(topArray[2]), R.id.third_cover);
                }
            }

            holder.setTextAndColor(item.getFreshId(), R.id.content_three, item.getTitle());
            // time_three receives the original author and author_three the read count, matching
            // the layout's ids as they stand.
            holder.setText(R.id.time_three, item.getOriginalAuthor());
            // Zero reads hides the count; otherwise it shows e.g. 35 as "35阅读".
            if (item.getReadCount() == 0) {
                holder.setVisible(R.id.author_three, false);
            } else {
                holder.setVisible(R.id.author_three, true);
                holder.setText(R.id.author_three, item.getReadCount() + "阅读");
            }
            // The publish time is a numeric string parsed with Long.valueOf before formatting; a
            // null time leaves the text empty.
            if (item.getPublishTime() != null) {
                holder.setText(R.id.multi_publish_time, DateUtil.formatKf5Time(Long.valueOf(item.getPublishTime())));
            } else {
                holder.setText(R.id.multi_publish_time, "");
            }
        }
    }

    /**
     * Never returns null: "a,b" gives ["a","b"], "a" gives ["a"], and a null or empty string gives
     * an empty array.
     */
    private String[] getImgArray(String image) {
        String[] imageArray = null;
        if (!TextUtils.isEmpty(image)) {
            if (image.contains(",")) { // 多张图用逗号分开
                imageArray = image.split(",");
            } else {
                imageArray = new String[]{image};
            }
        }
        return imageArray == null ? new String[0] : imageArray;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }
}
