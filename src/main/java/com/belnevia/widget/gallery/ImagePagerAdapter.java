/*
 * PagerAdapter that builds one ImageView per page from a list of image addresses and lets Glide
 * load each one into it. The view itself is the page key, so the pager can match it in
 * isViewFromObject and remove it in destroyItem.
 */
package com.belnevia.widget.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片翻页：每页一张图(地址或本地路径，Glide 加载)，点击图片交给 onClick(可为 null)
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Held as given, not copied; the page count follows this list's size.
     */
    private final List<String> urls;
    private final View.OnClickListener onClick;

    public ImagePagerAdapter(List<String> urls, View.OnClickListener onClick) {
        this.urls = urls;
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made on every call; pages are not recycled, and Glide is bound to the
        // container's context.
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (onClick != null) {
            imageView.setOnClickListener(onClick);
        }
        Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
