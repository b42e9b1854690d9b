/*
 * Backs a four-column grid of picked images and videos, capped at MAX_NUM, whose list may end with
 * an entry with an empty url that is drawn as an add tile showing the picked count. setListInfo
 * shares the caller's list by reference and refreshes the grid. getCount and getView then read
 * that list, and reOrder, the DragAdapterInterface method, moves entries within it. Every cell
 * reuses one LayoutParams sized from the screen width in the constructor. Delete taps are passed
 * to the OnDelListener with the cell's position, and the adapter itself never removes entries.
 */
package com.belnevia.wisedu.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.user.bean.MediaBean;
import com.belnevia.wisedu.user.listener.OnDelListener;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.belnevia.wisedu.widget.draggridview.view.DragAdapterInterface;
import com.belnevia.wisedu.widget.glide.GlideRoundTransform;

import java.util.List;

public class PublishGridAdapter extends BaseAdapter implements DragAdapterInterface {

    /**
     * Read by both getCount and getView, so changing it moves the full threshold and the "n /
     * MAX_NUM" label together.
     */
    public static int MAX_NUM = 9;//最大九张
    private Context context;
    //数据源
    private List<MediaBean> datas;
    /**
     * Side length in pixels of each square cell, fixed once in the constructor from the screen
     * width at that moment.
     */
    private int iconWidth;
    //控件宽高
    private RelativeLayout.LayoutParams iconParams;
    private LayoutInflater inflater;
    private int widthSpace;
    private int screenWidth;
    private OnDelListener listener;

    public PublishGridAdapter(Context ct, OnDelListener listener) {
        context = ct;
        // Two 20 dp outer margins plus three 5 dp gaps between four columns. For example, if
        // dip2px(20) returns 60 and dip2px(5) returns 15, this gives 165, and on a 1080 px screen
        // each cell is (1080 - 165) / 4 = 228 px.
        widthSpace = UIUtils.dip2px(20) * 2 + UIUtils.dip2px(5) * 3;
        screenWidth =  UIUtils.getScreenWidth();
        iconWidth = (screenWidth - widthSpace) / 4;
        iconParams = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        inflater = LayoutInflater.from(ct);
        this.listener = listener;
    }

    /**
     * 设置图片源
     */
    public void setListInfo(List<MediaBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<MediaBean> getList() {
        return datas;
    }

    /**
     * Returns 0 while datas is null, so the grid does not ask for views before setListInfo. With 9
     * real items plus the trailing slot (size 10), the count is 9 and the slot is hidden. With 4
     * items plus the slot (size 5), all 5 show.
     */
    @Override
    public int getCount() {
        int res = 0;
        if (datas != null) {
            //已满时不显示末尾一项
            if (datas.size() >= (MAX_NUM + 1)) {
                res = datas.size() - 1;
            } else {
                res = datas.size();
            }
        }
        return res;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles cells through the ViewHolder in the tag, so every branch below must set each view's
     * visibility and content explicitly or stale state from an earlier position shows through.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_publish_grid_item, null);
            holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_img);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img_icon);
            holder.endView = (RelativeLayout) convertView.findViewById(R.id.endView);
            holder.endViewName = (TextView) convertView.findViewById(R.id.endViewName);
            holder.videoMark = (ImageView) convertView.findViewById(R.id.video_mark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The same iconParams instance is set on every cell's image and add tile, so all of them
        // share one size.
        holder.iconImg.setLayoutParams(iconParams);
        holder.endView.setLayoutParams(iconParams);

        // Assumes the last entry is the add slot, so the label counts size - 1. Five entries (4
        // media plus the slot) show "4 / 9".
        holder.endViewName.setText((datas.size() - 1) + " / " + MAX_NUM);
        MediaBean mediaBean = datas.get(position);
        final String imgUrl = mediaBean.url;
        // The add tile appears only when the list is not full, this is the last position, and its
        // url is empty. Any other entry shows its thumbnail plus the video mark when isVideo is
        // set.
        if (datas.size() < (MAX_NUM + 1) && position == datas.size() - 1 && TextUtils.isEmpty(imgUrl)) {
            holder.endView.setVisibility(View.VISIBLE);
            holder.iconImg.setVisibility(View.GONE);
            holder.videoMark.setVisibility(View.GONE);
        } else {
            holder.endView.setVisibility(View.GONE);
            holder.iconImg.setVisibility(View.VISIBLE);
            if (mediaBean.isVideo) {
                holder.videoMark.setVisibility(View.VISIBLE);
            } else {
                holder.videoMark.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(imgUrl)) {

            if (imgUrl.contains("http") || imgUrl.contains("https")) {
                Glide.with(context)
                        .load(ImageLoaderUtil.getSmallImageUrl(imgUrl))
                        .transform(new GlideRoundTransform(12))
                        .into(holder.iconImg);
            } else {
                Glide.with(context)
                        .load("file://"+ imgUrl).transform(new GlideRoundTransform(12))
                        .into(holder.iconImg);
            }
        }
        // The click listener is re-set on every bind because a recycled view would otherwise
        // report the position it was first built for.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delImg(position);
                }
            }
        });
        return convertView;
    }


    @Override
    public void reOrder(int startPosition, int endPosition) {
        // Moves are ignored when the target is out of range or the trailing add slot;
        // startPosition is not checked.
        if (endPosition < datas.size() - 1) {
            // endPosition indexes the list after the removal. For [A, B, C, slot], reOrder(0, 2)
            // passes 2 < 3, removes A to get [B, C, slot], then inserts at 2 to give [B, C, A,
            // slot].
            MediaBean st = datas.remove(startPosition);
            datas.add(endPosition, st);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the child views looked up once per inflated cell.
     */
    class ViewHolder {
        public ImageView videoMark;
        public ImageView iconImg = null;
        public ImageView deleteImg = null;
        public RelativeLayout endView = null;
        public TextView endViewName = null;
    }

}
