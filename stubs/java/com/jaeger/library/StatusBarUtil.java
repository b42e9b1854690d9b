// Stand-in for StatusBarUtil (com.jaeger.library), not served by Maven Central.
// Only the members the app calls, written on the framework's window/status-bar API.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Paints the status bar with color, darkened by statusBarAlpha (0 = the color as is, 255 = black),
     * and keeps the content below the status bar.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(darken(color, statusBarAlpha));
    }

    /**
     * Same as setColor for a page whose content view is wrapped by a swipe-back layout.
     */
    public static void setColorForSwipeBack(Activity activity, int color, int statusBarAlpha) {
        // Here only setColor runs; StatusBarUtil instead pads the content and paints its
        // background.
        setColor(activity, color, statusBarAlpha);
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color | 0xFF000000;
        }
        float keep = 1 - Math.min(alpha, 255) / 255f;
        return Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
