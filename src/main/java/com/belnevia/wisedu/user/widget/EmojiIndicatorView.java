/*
 * Draws a centred row of page dots, with the dot at index current in the darker grey. setCount
 * resets the selection to the first dot, and both setters request a redraw.
 */
package com.belnevia.wisedu.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 表情分页的圆点指示器：共 count 个点，当前页的点为深色
 */
public class EmojiIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public EmojiIndicatorView(Context context) {
        super(context);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        current = 0;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page, or none, draws no dots at all.
        if (count <= 1) {
            return;
        }
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        // Dots are 3 dp in radius with centres 12 dp apart. At density 2 with 3 dots and a 200 px
        // width, gap is 24 and the first centre is (200 - 48) / 2 = 76.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.parseColor("#888888") : Color.parseColor("#D8D8D8"));
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
