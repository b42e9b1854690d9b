/*
 * Loads drawables from the assets/bqmm/ folder and builds the delete button background in code.
 */
package com.ixdetec.bqmmsdk.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.InputStream;

/**
 * 加载 SDK 自带的图片(assets/bqmm/ 下的 PNG)
 */
public class BqmmImageLoader {

    /**
     * 按文件名加载, 文件不存在时返回 null
     */
    public static Drawable loadDrawable(String fileName, Context context) {
        // Declared outside the try so the finally block can close the stream on every path.
        InputStream in = null;
        try {
            in = context.getAssets().open("bqmm/" + fileName);
            // The file name is passed as the source name; the null argument means no TypedValue is
            // supplied.
            return Drawable.createFromResourceStream(context.getResources(), null, in, fileName);
        } catch (Exception e) {
            // Any failure, such as a missing asset or undecodable data, gives null.
            return null;
        } finally {
            if (in != null) {
                // An error while closing is swallowed so it cannot replace the result already
                // chosen.
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 删除按钮背景: 白底圆角描边
     */
    public static Drawable getButtonBackground() {
        // Each call returns a new drawable, so callers can change one without affecting another.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // GradientDrawable takes pixels, so the 8 px radius and 2 px stroke do not scale with
        // screen density.
        drawable.setCornerRadius(8);
        drawable.setStroke(2, 0xFFE98182);
        return drawable;
    }
}
