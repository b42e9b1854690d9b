/*
 * Renders list items whose reference has consult item type VIDEO. It reuses the single-big-image
 * binding from SingleBigItemDelegate, then hides the big cover and shows an inline list video
 * player in its place. The player is set up with the video address and title, the first image as
 * its thumbnail, and the duration text.
 */
package com.belnevia.wisedu.consult.itemtype;

import android.text.TextUtils;
import android.widget.ImageView;

import com.belnevia.sdk.utils.ArrayUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.adatper.recyclerview.SingleBigItemDelegate;
import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.consult.video.JZCustomVideoPlayer;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

import cn.jzvd.JZVideoPlayer;

/**
 * 视频资讯item：大图位置换成列表播放器
 */
public class ConsultVideoItemDelegate extends SingleBigItemDelegate {

    @Override
    public boolean isForViewType(FreshItem item, int position) {
        return item != null && item.reference != null && "VIDEO".equals(item.reference.getConsultItemType());
    }

    @Override
    public void convert(ViewHolder holder, FreshItem item, int position) {
        // The parent binding runs first. The visibility changes below come after it, so they
        // decide whether the cover or the player is shown.
        super.convert(holder, item, position);
        if (item == null || item.reference == null) {
            return;
        }
        holder.setVisible(R.id.cover_single_big, false);
        holder.setVisible(R.id.video_player_list, true);

        JZCustomVideoPlayer player = holder.getView(R.id.video_player_list);
        // A null or empty title is passed to the player as an empty string.
        player.setUp(item.reference.videoAddress, JZVideoPlayer.SCREEN_WINDOW_LIST,
                TextUtils.isEmpty(item.reference.title) ? "" : item.reference.title);
        String[] array = item.reference.getImgArray();
        ImageView thumb = player.thumbImageView;
        // Only the first image is used; with no images, no thumbnail load is started.
        if (!ArrayUtils.isEmpty(array)) {
            ImageLoaderUtil.displayOriginImg(ImageLoaderUtil.getBigImageUrl(array[0]), thumb);
        }
        // A null or empty duration sets the text to an empty string.
        player.duration.setText(TextUtils.isEmpty(item.reference.videoDuration) ? "" : item.reference.videoDuration);
    }
}
