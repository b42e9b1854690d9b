/*
 * RecyclerView decoration that reserves dividerHeight below every item and draws a rectangle in
 * that space, inset by blank_space on both sides. Items whose adapter position is below count get
 * a zero-height rectangle, so the first count items show no line although their gap is still
 * reserved. The last attached child is skipped unless needBottom is true. Colour and height are
 * read from app resources when the decoration is built.
 */
package com.belnevia.wisedu.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;

public class DividerNoHeadDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private int dividerHeight;

    /**
     * Number of leading adapter positions drawn without a visible line; 0 with the no-arg
     * constructor.
     */
    private int count;
    private boolean needBottom;

    public DividerNoHeadDecoration() {
        dividerPaint = new Paint();
        dividerPaint.setColor(UIUtils.getContext().getResources().getColor(R.color.grey_lv6));
        dividerHeight = UIUtils.getContext().getResources().getDimensionPixelSize(R.dimen.divider_height);
    }

    public DividerNoHeadDecoration(int nHeadCount) {
        this.count = nHeadCount;
        dividerPaint = new Paint();
        dividerPaint.setColor(UIUtils.getContext().getResources().getColor(R.color.grey_lv6));
        dividerHeight = UIUtils.getContext().getResources().getDimensionPixelSize(R.dimen.divider_height);
    }

    public DividerNoHeadDecoration(int nHeadCount, boolean needBottom) {
        this.count = nHeadCount;
        dividerPaint = new Paint();
        dividerPaint.setColor(UIUtils.getContext().getResources().getColor(R.color.grey_lv6));
        dividerHeight = UIUtils.getContext().getResources().getDimensionPixelSize(R.dimen.divider_height);
        this.needBottom = needBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft() + UIUtils.getDimens(R.dimen.blank_space);
        final int right = parent.getWidth() - parent.getPaddingRight() - UIUtils.getDimens(R.dimen.blank_space);
        // Example: 5 attached children with needBottom false gives end 4, so children 0 to 3 are
        // drawn. The skipped child is the last attached one, not necessarily the last adapter
        // item.
        final int end = needBottom ? (childCount) : (childCount - 1);
        for (int i = 0; i < end; i++) {
            final View child = parent.getChildAt(i);
            // Uses the adapter position rather than the child index, so the head check stays
            // correct after scrolling.
            final int position = parent.getChildAdapterPosition(child);

            float top;
            float bottom;
            // Example with count 2: positions 0 and 1 draw with top equal to bottom (nothing
            // visible), and position 2 fills from its bottom to bottom plus dividerHeight.
            if (position < count) {
                top = child.getBottom();
                bottom = child.getBottom();
            } else {
                top = child.getBottom();
                bottom = child.getBottom() + dividerHeight;
            }

            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Applied to every item, heads and last included, so the gap exists even where no line is
        // drawn.
        outRect.bottom = dividerHeight;
    }
}
