/*
 * Draws a crop mask: the view is shaded with translucent black everywhere except a rectangle of
 * borderWidth by borderHeight centred in it, and that rectangle gets a white outline. The setters
 * only store the size, and onDraw reads it on each draw, so a new size shows at the next redraw.
 */
package com.module.basis.ui.view.widget.cilp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * <p/>
 * 描述: 裁剪视图遮罩。
 */
public class ClipView extends View {
    public static final int BORDER_DISTANCE = 50;
    // 画笔
    private Paint mPaint = new Paint();
    /**
     * Both sizes start at 0. In that case the top and bottom shade bands meet at the middle and
     * the whole view is shaded.
     */
    private int borderWidth;
    private int borderHeight;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBorderHeight(int borderHeight){
        this.borderHeight=borderHeight;
    }

    public void setBorderWidth(int borderWidth){
        this.borderWidth=borderWidth;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is shared, so the shade colour must be set before the four rectangles and
        // white only after them. The stroke width only changes the lines.
        super.onDraw(canvas);
        // 获取画布的宽高
        int width = getWidth();
        int height = getHeight();
        // 设置阴影部分
        mPaint.setColor(0xaa000000);
        // 绘制阴影部分(用四个矩形)
        int distance = (width - borderWidth) / 2;// 边框的左边距离和右边距离
        // 上边
        canvas.drawRect(0, 0, width, (height - borderHeight) / 2, mPaint);
        // 下边
        canvas.drawRect(0, (borderHeight + height) / 2, width, height, mPaint);
        // 左边
        canvas.drawRect(0, (height - borderHeight) / 2, distance, (borderHeight + height) / 2, mPaint);
        // 右边
        canvas.drawRect((borderWidth + width) / 2, (height - borderHeight) / 2, width, (borderHeight + height) / 2, mPaint);

        // 绘制边框
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
        // 上边
        canvas.drawLine(distance, (height - borderHeight) / 2, width - distance, (height - borderHeight) / 2, mPaint);
        // 下边
        canvas.drawLine(distance, (borderHeight + height) / 2, width - distance, (borderHeight + height) / 2, mPaint);
        // 左边
        canvas.drawLine(distance, (height - borderHeight) / 2, distance, (borderHeight + height) / 2, mPaint);
        // 右边
        canvas.drawLine(width - distance, (height - borderHeight) / 2, width - distance, (borderHeight + height) / 2, mPaint);
    }
}
