/*
 * Extends the player library's base dialog by keeping its own content view and adding an optional
 * slide-up entrance. contentView inflates the layout, installs it and makes the window background
 * transparent. show then animates that view when BOTTOM is chosen. The setters return this, so
 * calls can be chained.
 */
package com.ixsalio.zzxx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

/**
 * 对话框基类：在 aliyunplayer 的 BaseDialog（布局、背景透明度、点外部是否关闭、位置）之上加进入动画
 */
public class BaseDialog extends com.mivatia.aliyunplayer.gesture.dialog.BaseDialog {

    /**
     * 进入动画
     */
    public enum AnimInType {
        /**
         * Only BOTTOM triggers an animation in show; CENTER adds none.
         */
        CENTER, BOTTOM
    }

    private View mContentView;
    private AnimInType mAnimType = AnimInType.CENTER;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public BaseDialog contentView(int layoutId) {
        // Inflated without a parent, so the root element's layout_ attributes have no parent to
        // apply to.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public BaseDialog animType(AnimInType animType) {
        mAnimType = animType;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Nothing is animated if contentView was never called.
        if (mAnimType == AnimInType.BOTTOM && mContentView != null) {
            // The Y offset runs from 1 to 0 of the view's own height over 250 ms. The content
            // therefore starts one full view-height below its final place and slides up into it.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(250);
            mContentView.startAnimation(in);
        }
    }
}
