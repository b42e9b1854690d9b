/*
 * Converts dp and pt to pixels using the system display metrics, so no Context is needed.
 */
package com.ixdetec.baseframe.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp、pt 换算为像素(按屏幕密度)
 */
public class DensityUtils {

    public static int dip2px(int dp) {
        // Multiplies by the screen density and rounds, so 48 dp at density 2.0 gives 96 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int pt2px(float pt) {
        // The float result is rounded to the nearest whole pixel.
        return Math.round(pt2pxf(pt));
    }

    public static float pt2pxf(float pt) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, Resources.getSystem().getDisplayMetrics());
    }
}
