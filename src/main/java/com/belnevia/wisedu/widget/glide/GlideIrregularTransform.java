/*
 * Center-crops, then rounds three corners with the pixel radius inherited from
 * GlideRoundTransform. Equality and cache keys come from the parent and include the class name, so
 * it never shares cache entries with a GlideRoundTransform of the same radius.
 */
package com.belnevia.wisedu.widget.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 不规则圆角：居中裁剪后左上、右上、右下为圆角(radius dp)，左下为直角
 */
public class GlideIrregularTransform extends GlideRoundTransform {

    public GlideIrregularTransform(int dp) {
        super(dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Argument order is top-left, top-right, bottom-right, bottom-left, so the trailing 0
        // leaves the bottom-left corner square.
        return TransformationUtils.roundedCorners(pool, cropped, radius, radius, radius, 0);
    }
}
