/*
 * TextView that passes every setText call through StringUtil.applySpacing with the current spacing
 * and stores the result as spannable text. Spacing comes from the textSpace XML dimension, already
 * in pixels, or from setTextSpace in sp; both reapply it to the current text. The context-only
 * constructor reads no attributes, so its spacing stays 0.
 */
package com.module.basis.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.module.basis.R;
import com.module.basis.util.string.StringUtil;
import com.module.basis.util.ui.UIUtils;

public class SpaceTextView extends TextView {
     public class Spacing {
        public static final float NORMAL = 0f;
    }

    private float spacing = Spacing.NORMAL;

    public SpaceTextView(Context context) {
        super(context);
    }

    public SpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpace(context, attrs);
    }

    public SpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSpace(context, attrs);
    }

    private void initSpace(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpaceTextView);
        //defalut 0 to get default space
        spacing = ta.getDimension(R.styleable.SpaceTextView_textSpace, 0f);
        applySpacing(getText());
        ta.recycle();
    }

    /**
     * set text space
     *
     * @param textSpace
     */
    public void setTextSpace(float textSpace) {
        // Takes sp, unlike the XML attribute.
        spacing = UIUtils.sp2px(getContext(), textSpace);
        applySpacing(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Overrides the two-argument form, so any requested BufferType is replaced by SPANNABLE.
        applySpacing(text);
    }

    private void applySpacing(CharSequence text) {
        super.setText(StringUtil.applySpacing(spacing, text == null ? "" : text.toString()), BufferType.SPANNABLE);
    }

}
