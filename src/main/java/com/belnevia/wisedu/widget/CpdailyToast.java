/*
 * Shows a temporary coloured text bar. It adds a TextView to the window's content FrameLayout at
 * the top edge of the given ViewGroup, then removes it after 2000 ms. The Activity overloads
 * target the activity's content area. When the content view is not a FrameLayout, a short system
 * Toast is shown instead.
 */
package com.belnevia.wisedu.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 顶部提示条：在界面内容区顶部(或给定布局的顶部位置)显示一条彩色文字，2 秒后消失。
 * info 为成功/普通提示(绿色)，warn 为警告(橙色)
 */
public class CpdailyToast {

    private static final int INFO_COLOR = Color.parseColor("#3DC18F");
    private static final int WARN_COLOR = Color.parseColor("#FF8A3D");
    private static final long DURATION = 2000;

    public static void infoToast(Activity activity, String msg) {
        show(activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content), msg, INFO_COLOR);
    }

    public static void warnToast(Activity activity, String msg) {
        show(activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content), msg, WARN_COLOR);
    }

    public static void infoToast(ViewGroup viewGroup, String msg) {
        show(viewGroup, msg, INFO_COLOR);
    }

    public static void warnToast(ViewGroup viewGroup, String msg) {
        show(viewGroup, msg, WARN_COLOR);
    }

    private static void show(ViewGroup viewGroup, String msg, int color) {
        // A null target or a null message shows nothing, but an empty message still shows a bar.
        if (viewGroup == null || msg == null) {
            return;
        }
        // 提示条放在界面内容层(FrameLayout)里，对齐到 viewGroup 的顶部
        View content = viewGroup.getRootView().findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            Toast.makeText(viewGroup.getContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        final FrameLayout container = (FrameLayout) content;
        int[] groupLocation = new int[2];
        int[] containerLocation = new int[2];
        // Window coordinates of both views give their vertical distance. A group at y 300 in a
        // container at y 75 puts the bar 225 px below the container's top.
        viewGroup.getLocationInWindow(groupLocation);
        container.getLocationInWindow(containerLocation);

        final TextView bar = new TextView(viewGroup.getContext());
        bar.setText(msg);
        bar.setTextColor(Color.WHITE);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.setGravity(Gravity.CENTER);
        bar.setBackgroundColor(color);
        // The bar has 10 dp of padding on every side, converted with the screen density.
        int pad = (int) (10 * viewGroup.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Clamped at 0 so a group starting above the content area keeps the bar at the very top.
        lp.topMargin = Math.max(0, groupLocation[1] - containerLocation[1]);
        container.addView(bar, lp);
        // Each call adds its own bar and its own removal, so quick repeated calls stack bars at
        // the same spot until each one expires.
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(bar);
            }
        }, DURATION);
    }
}
