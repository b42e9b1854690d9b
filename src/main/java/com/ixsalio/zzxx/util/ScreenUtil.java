/*
 * Converts between dp and pixels using a cached screen density, and reads the screen height and
 * navigation bar height from resources.
 */
package com.ixsalio.zzxx.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px 换算和屏幕尺寸
 */
public class ScreenUtil {

    private static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(int dip) {
        // Adding 0.5 before the int cast rounds to the nearest value: 10 dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // A zero id means the framework has no such dimen, so the result is 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
