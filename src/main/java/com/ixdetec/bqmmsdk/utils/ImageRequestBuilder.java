package com.ixdetec.bqmmsdk.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

/**
 * 图片加载: with(ImageView) 开始, 可设置占位图和失败图, load(地址或资源 id) 时开始加载
 */
public class ImageRequestBuilder {

    private final ImageView imageView;
    private Drawable error;
    private Drawable placeholder;

    private ImageRequestBuilder(ImageView imageView) {
        this.imageView = imageView;
    }

    public static ImageRequestBuilder with(ImageView imageView) {
        return new ImageRequestBuilder(imageView);
    }

    public ImageRequestBuilder error(Drawable error) {
        this.error = error;
        return this;
    }

    /**
     * @param resName 宿主应用中 drawable 的资源名
     */
    public ImageRequestBuilder placeholder(String resName) {
        this.placeholder = ResourceHelper.getDrawable(resName, (Drawable) null);
        return this;
    }

    /**
     * 资源 id 为 0 或地址为空时显示失败图
     */
    public ImageRequestBuilder load(Object model) {
        if (model == null || "".equals(model) || Integer.valueOf(0).equals(model)) {
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(error);
            return this;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != null) {
            options = options.placeholder(placeholder);
        }
        if (error != null) {
            options = options.error(error);
        }
        Glide.with(imageView.getContext()).load(model).apply(options).into(imageView);
        return this;
    }
}
