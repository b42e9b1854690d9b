/*
 * Static shortcuts built on the application context, main-thread handler and main thread id that
 * BasisApplication exposes. They cover resource lookups, unit conversions, screen size, keyboard
 * hiding and main-thread dispatch, and all depend on the values BasisApplication returns.
 */
package com.module.basis.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.module.basis.system.boot.BasisApplication;

/**
 * UI相关工具类，基于BasisApplication保存的全局上下文和主线程Handler
 */
public class UIUtils {

    /**
     * 获取全局上下文
     */
    public static Context getContext() {
        return BasisApplication.getApplication();
    }

    /**
     * 获取主线程Handler
     */
    public static Handler getHandler() {
        return BasisApplication.getMainThreadHandler();
    }

    /**
     * 获取资源
     */
    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取文字
     */
    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * 获取颜色
     */
    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * 获取图片
     */
    public static Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId);
    }

    /**
     * 获取尺寸(像素)
     */
    public static int getDimens(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * 填充布局
     */
    public static View inflate(int resId) {
        // With a null parent, the root's layout_ attributes are not applied; they take effect only
        // once the view is added to a parent.
        return LayoutInflater.from(getContext()).inflate(resId, null);
    }

    /**
     * dip转换px
     */
    public static int dip2px(int dip) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dip at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * px转换dip
     */
    public static int px2dip(int px) {
        final float scale = getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, truncated to 10.
        return (int) (px / scale + 0.5f);
    }

    /**
     * sp转换px
     */
    public static float sp2px(Context context, float sp) {
        // Uses the given context rather than the global one, and returns an unrounded float.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 10dp对应的像素
     */
    public static int getDip10() {
        return dip2px(10);
    }

    /**
     * 屏幕宽度(像素)
     */
    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(像素)
     */
    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 应用版本号(versionCode)
     */
    public static int getAppVersion() {
        try {
            // Any lookup failure yields 0.
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideIME(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 判断当前是否运行在主线程
     */
    public static boolean isRunInMainThread() {
        // Compares the current thread's Linux thread id with the main thread id stored by
        // BasisApplication.
        return android.os.Process.myTid() == BasisApplication.getMainThreadId();
    }

    /**
     * 在主线程执行，当前为主线程时直接执行
     */
    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns; from any other thread
        // it is posted and runs later.
        if (isRunInMainThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    /**
     * 延时在主线程执行
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Always posts, even from the main thread, so the runnable runs on the main looper at
        // least delayMillis later.
        getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * 可在任意线程弹出Toast
     */
    public static void showToastSafe(final String text) {
        // A toast needs a looper thread, so it is shown through runInMainThread.
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
