/*
 * Reserves dividerHeight pixels below every item and paints a grey bar in that gap. The bar stays
 * inside the list padding and is inset by blank_space on both sides.
 */
package com.belnevia.wisedu.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;

/**
 * 列表分割线：每行下方一条左右留白的灰线，最后一行不画
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint dividerPaint;
    private final int dividerHeight;

    public DividerDecoration() {
        dividerPaint = new Paint();
        dividerPaint.setColor(UIUtils.getContext().getResources().getColor(R.color.grey_lv6));
        dividerHeight = UIUtils.getContext().getResources().getDimensionPixelSize(R.dimen.divider_height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft() + UIUtils.getDimens(R.dimen.blank_space);
        int right = parent.getWidth() - parent.getPaddingRight() - UIUtils.getDimens(R.dimen.blank_space);
        int childCount = parent.getChildCount();
        // The loop stops at childCount - 1, so the last attached child gets no bar but keeps the
        // bottom offset from getItemOffsets.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            // Bars are drawn from the child's layout bottom, so they do not follow any translation
            // applied while items animate.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset is applied to every item, including the last.
        outRect.bottom = dividerHeight;
    }
}
