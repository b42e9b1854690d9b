/*
 * An untitled Dialog whose setters each return this, so a caller can chain contentView, dimAmount,
 * canceledOnTouchOutside and gravity before show.
 */
package com.mivatia.aliyunplayer.gesture.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 对话框基类：布局、背景透明度、点外部是否关闭、位置
 */
public class BaseDialog extends android.app.Dialog {

    public BaseDialog(@NonNull Context context) {
        // A theme id of 0 makes Dialog use its default theme.
        this(context, 0);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The no-title feature is requested in the constructor because it must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog contentView(int layoutId) {
        setContentView(layoutId);
        // The window background is cleared so that only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public BaseDialog dimAmount(float dimAmount) {
        getWindow().setDimAmount(dimAmount);
        return this;
    }

    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BaseDialog gravity(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom-aligned dialogs span the full width; any other gravity wraps the content.
        lp.width = gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return this;
    }
}
