/*
 * A clickable TextView whose background is replaced at construction by a ripple layered over any
 * existing background, and whose clicks are forwarded to a no-argument callback. The view's own
 * click listener is taken up by this forwarding.
 */
package com.module.basis.ui.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 带水波纹点击效果的文字按钮，点击时回调 CallOnClickListener
 */
public class RippleView extends TextView {

    public interface CallOnClickListener {
        void onClick();
    }

    private CallOnClickListener mCallOnClickListener;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //水波纹叠加在原背景上，没有背景时用遮罩限制在控件范围内
        Drawable background = getBackground();
        // With a background, the ripple follows that background's shape; with none, the white mask
        // only bounds the ripple and is not drawn.
        Drawable mask = background == null ? new ColorDrawable(Color.WHITE) : null;
        setBackground(new RippleDrawable(ColorStateList.valueOf(0x33000000), background, mask));
        setClickable(true);
        // Installed through super; a later setOnClickListener call replaces this forwarder, and
        // the CallOnClickListener then stops firing.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallOnClickListener != null) {
                    mCallOnClickListener.onClick();
                }
            }
        });
    }

    public void setCallOnClickListener(CallOnClickListener listener) {
        this.mCallOnClickListener = listener;
    }
}
