/*
 * Binds topic items, picked by content source type TOPICS, to a layout with a cover image, a title
 * and a publish time. On each bind, the cover height is set to half the content width of the
 * RecyclerView given to the constructor, so the cover follows the list's current width.
 */
package com.belnevia.wisedu.consult.itemtype;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.sdk.utils.ArrayUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

/**
 * 资讯专题item：通栏封面加标题，封面高度为列表宽度的一半
 */
public class InfoTopicsItemDelegate implements ItemViewDelegate<FreshItem> {

    /**
     * Used only to read the current width and horizontal padding; the context argument is not
     * kept.
     */
    private RecyclerView recyclerView;

    public InfoTopicsItemDelegate(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recycler_view_item_topics;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isForViewType(FreshItem item, int position) {
        return item != null && item.reference != null && "TOPICS".equals(item.reference.getContentSrcType());
    }

    @Override
    public void convert(ViewHolder holder, FreshItem item, int position) {
        if (item == null || item.reference == null) {
            return;
        }
        ImageView cover = holder.getView(R.id.topics_cover);
        int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        // Before the list is laid out its width is 0, so the result is not positive and the cover
        // keeps its layout height. Example: width 1080 with 24 px padding on each side gives 1032,
        // so the height is 516; integer division drops the half pixel for odd widths.
        if (width > 0) {
            ViewGroup.LayoutParams params = cover.getLayoutParams();
            params.height = width / 2;
            cover.setLayoutParams(params);
        }
        String[] array = item.reference.getImgArray();
        // With no images, an empty URL is still passed to the loader rather than skipping the
        // call.
        holder.loadConsultImage(ArrayUtils.isEmpty(array) ? "" : ImageLoaderUtil.getBigImageUrl(array[0]), R.id.topics_cover);
        holder.setTextAndColor(item.freshId, R.id.topics_title, item.reference.title + "");
        holder.setText(R.id.topics_publish_time, item.publishTime);
    }
}
