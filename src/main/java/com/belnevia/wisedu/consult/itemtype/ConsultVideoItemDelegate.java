package com.belnevia.wisedu.consult.itemtype;

import android.text.TextUtils;
import android.widget.ImageView;

import com.belnevia.sdk.utils.ArrayUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.consult.video.JZCustomVideoPlayer;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

import cn.jzvd.JZVideoPlayer;

/**
 * 视频资讯item：大图位置换成列表播放器
 */
public class ConsultVideoItemDelegate implements ItemViewDelegate<FreshItem> {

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
        return item != null && item.reference != null && "VIDEO".equals(item.reference.getConsultItemType());
    }

    @Override
    public void convert(ViewHolder holder, FreshItem item, int position) {
        if (item == null || item.reference == null) {
            return;
        }
        holder.setVisible(R.id.category, item.isTop);
        holder.setVisible(R.id.cover_single_big, false);
        holder.setVisible(R.id.video_player_list, true);

        JZCustomVideoPlayer player = holder.getView(R.id.video_player_list);
        player.setUp(item.reference.videoAddress, JZVideoPlayer.SCREEN_WINDOW_LIST,
                TextUtils.isEmpty(item.reference.title) ? "" : item.reference.title);
        String[] array = item.reference.getImgArray();
        ImageView thumb = player.thumbImageView;
        if (!ArrayUtils.isEmpty(array)) {
            ImageLoaderUtil.displayOriginImg(ImageLoaderUtil.getBigImageUrl(array[0]), thumb);
        }
        player.duration.setText(TextUtils.isEmpty(item.reference.videoDuration) ? "" : item.reference.videoDuration);

        holder.setTextAndColor(item.freshId, R.id.content_single_big, item.reference.title + "");
        // 推荐时显示圈子名，否则优先显示原作者
        if (isRecommend) {
            holder.setText(R.id.time_single_big, item.circleName + "");
        } else {
            holder.setText(R.id.time_single_big, TextUtils.isEmpty(item.reference.originalAuthor) ? item.circleName : item.reference.originalAuthor);
        }
        if (item.readNum == 0) {
            holder.setVisible(R.id.author_single_big, false);
        } else {
            holder.setVisible(R.id.author_single_big, true);
            holder.setText(R.id.author_single_big, item.readNum + "阅读");
        }
        holder.setText(R.id.big_publish_time, item.publishTime);
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }
}
