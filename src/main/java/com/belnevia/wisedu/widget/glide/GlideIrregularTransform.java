package com.belnevia.wisedu.widget.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 不规则圆角：居中裁剪后左上、右上、右下为圆角(radius dp)，左下为直角
 */
public class GlideIrregularTransform extends BitmapTransformation {

    private static final String ID = "com.belnevia.wisedu.widget.glide.GlideIrregularTransform";
    private final int radius;

    public GlideIrregularTransform(int dp) {
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius, radius, radius, 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideIrregularTransform && ((GlideIrregularTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
