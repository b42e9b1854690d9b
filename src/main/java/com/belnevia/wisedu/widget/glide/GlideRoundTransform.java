/*
 * Glide transformation that center-crops to the target size and then rounds all four corners. The
 * radius is converted from dp to pixels once in the constructor. equals, hashCode and
 * updateDiskCacheKey all combine the runtime class with that pixel radius, so equal instances
 * share cache entries and subclasses stay distinct.
 */
package com.belnevia.wisedu.widget.glide;

import android.graphics.Bitmap;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 居中裁剪后四角圆角，radius 单位 dp；缓存键按类名与 radius
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, not dp.
     */
    protected final int radius;

    public GlideRoundTransform(int dp) {
        // Uses the system display density and truncates: 4 dp at density 2.75 gives 11, and 3 dp
        // at 2.75 gives 8.25, stored as 8.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Comparing getClass keeps a subclass such as GlideIrregularTransform unequal to this
        // class even with the same radius.
        return o != null && o.getClass() == getClass() && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
    }
}
