/*
 * Reads the ANDROID_ID setting, mapping null to an empty string, and estimates the navigation bar
 * height from display metrics.
 */
package com.belnevia.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备标识(ANDROID_ID)，取不到时为空串
     */
    public static String getDeviceSn(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 底部虚拟导航栏高度：屏幕真实高度减去可用高度
     */
    public static int getBottomStatusHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // getRealMetrics covers the whole display and getMetrics only the area apps may use, so
        // e.g. 2340 minus 2208 gives 132; a negative difference is clamped to 0.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
