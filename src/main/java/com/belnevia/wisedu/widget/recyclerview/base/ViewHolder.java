/*
 * RecyclerView holder that wraps one inflated item view and offers chained helpers for filling its
 * children. getView looks up a child by id once and caches it, and every setter and loader goes
 * through getView. Image helpers pass work to Glide directly or to ImageLoaderUtil, and
 * setTextAndColor reads a flag from InfoSpUtil to pick the title color.
 */
package com.belnevia.wisedu.widget.recyclerview.base;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.belnevia.wisedu.user.utils.InfoSpUtil;

/**
 * 通用 RecyclerView ViewHolder：按 id 缓存子 View，提供设置文字、显隐、点击和加载图片的便捷方法
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * 资讯标题未读/已读的颜色
     */
    private static final int UNREAD_COLOR = Color.parseColor("#333333");
    private static final int READ_COLOR = Color.parseColor("#999999");
    private static final String DRAWABLE_SCHEME = "drawable://";

    /**
     * Child views cached by id, for this item view only.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    /**
     * Context used for Glide requests.
     */
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still lets the layout's own layout params apply.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A cached null still reads as a miss, so the lookup repeats next time.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 设置资讯标题，已读(InfoSpUtil 中 freshId 为 true)的显示为灰色
     */
    public ViewHolder setTextAndColor(String freshId, int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        // The flag defaults to false, so an id never stored shows the unread color.
        tv.setTextColor(InfoSpUtil.getBoolean(freshId, false) ? READ_COLOR : UNREAD_COLOR);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE removes the view from layout, unlike INVISIBLE, so hidden views take no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 资讯封面：圆角图，地址为空时显示占位底色
     */
    public ViewHolder loadConsultImage(String url, int viewId) {
        ImageView iv = getView(viewId);
        ImageLoaderUtil.displayRecRoundImg(url, iv);
        return this;
    }

    /**
     * 加载图片；"drawable://资源id" 直接显示本地资源
     */
    public ViewHolder loadImage(String url, int viewId) {
        ImageView iv = getView(viewId);
        if (url != null && url.startsWith(DRAWABLE_SCHEME)) {
            iv.setImageResource(Integer.parseInt(url.substring(DRAWABLE_SCHEME.length())));
        } else {
            Glide.with(mContext).load(url).into(iv);
        }
        return this;
    }

    /**
     * 圆形头像，自媒体(userRole 为 MEDIA)使用自媒体默认头像
     */
    public ViewHolder loadRoundImage(String url, int viewId, String userRole, String gender) {
        ImageView iv = getView(viewId);
        ImageLoaderUtil.displayAvatar(url, iv, userRole);
        return this;
    }
}
