package com.ixsalio.zzxx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

/**
 * 对话框基类：布局、背景透明度、点外部是否关闭、位置和进入动画
 */
public class BaseDialog extends android.app.Dialog {

    /**
     * 进入动画
     */
    public enum AnimInType {
        CENTER, BOTTOM
    }

    private View mContentView;
    private AnimInType mAnimType = AnimInType.CENTER;

    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog contentView(int layoutId) {
        mContentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(mContentView);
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

    /**
     * 底部弹出时占满屏幕宽度
     */
    public BaseDialog gravity(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return this;
    }

    public BaseDialog animType(AnimInType animType) {
        mAnimType = animType;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (mAnimType == AnimInType.BOTTOM && mContentView != null) {
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(250);
            mContentView.startAnimation(in);
        }
    }
}
