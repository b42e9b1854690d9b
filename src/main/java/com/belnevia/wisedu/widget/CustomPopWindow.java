/*
 * Builds a focusable PopupWindow from settings collected in PopupWindowBuilder. create copies the
 * builder's view, size, animation and dismiss listener into a new window, which showAtLocation
 * shows and dissmiss closes. The window gets a transparent background and is dismissed by outside
 * touches.
 */
package com.belnevia.wisedu.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow 封装，用 PopupWindowBuilder 设置内容、动画、大小和消失回调后 create()
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // A width or height of 0 means wrap content, so size(0, 300) gives a wrap-content width
        // and a 300 px height. Any other value, MATCH_PARENT included, passes through unchanged.
        int width = builder.mWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.mWidth;
        int height = builder.mHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.mHeight;
        // The true flag makes the window focusable, so it takes focus while it is shown.
        mPopupWindow = new PopupWindow(builder.mContentView, width, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // An animation style of 0 keeps the platform default.
        if (builder.mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.mAnimationStyle);
        }
        if (builder.mOnDismissListener != null) {
            mPopupWindow.setOnDismissListener(builder.mOnDismissListener);
        }
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        // Returns itself so the caller can create, show and keep the window in one expression.
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        /**
         * Only used to build the placeholder view in create.
         */
        private final Context mContext;
        private View mContentView;
        private int mWidth;
        private int mHeight;
        private int mAnimationStyle;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            if (mContentView == null) {
                // Without a view, an empty View is used, so the window never gets null content.
                mContentView = new View(mContext);
            }
            return new CustomPopWindow(this);
        }
    }
}
