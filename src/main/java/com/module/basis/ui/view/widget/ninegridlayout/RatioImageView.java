/*
 * Image cell with no behavior of its own: both constructors pass straight to ImageView, so its
 * size is whatever its parent assigns.
 */
package com.module.basis.ui.view.widget.ninegridlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 九宫格里的图片格子，宽高由 NineGridLayout 按图片比例设置
 */
public class RatioImageView extends ImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
