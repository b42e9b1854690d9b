/*
 * Gives each item offsets that separate items by a fixed spacing, then paints the gap between each
 * child's decorated bounds and its own edges in one colour. In grid mode the offsets come from the
 * item's span index and span size, and the first row is found through the GridLayoutManager's span
 * lookup. In list mode only the gap after each item is added, plus one before the first item when
 * mDrawTop is set. onDraw depends on the offsets from getItemOffsets to have an area to fill.
 */
package com.module.basis.ui.pullrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表Item间距，间距区域用指定颜色填充
 * spanCount大于0时按网格处理（列间距均分，每行下方留间距），否则按orientation处理列表
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mSpacing;
    private final int mSpanCount;
    private final boolean mDrawTop;     //第一行（列）前面是否也留间距
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();

    public SpaceItemDecoration(Context context, int orientation, int color, int spacing, int spanCount, boolean drawTop) {
        mOrientation = orientation;
        mSpacing = spacing;
        mSpanCount = spanCount;
        mDrawTop = drawTop;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION occurs for items that are being removed or are not bound yet; outRect is
        // then left untouched.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mSpanCount > 0) {
            int spanIndex = 0;
            int spanSize = 1;
            // Fallback when the layout manager is not a GridLayoutManager: every item is assumed
            // to take one span, so the first mSpanCount positions form row one.
            boolean firstRow = position < mSpanCount;
            if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                spanIndex = lp.getSpanIndex();
                spanSize = lp.getSpanSize();
            }
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                // The span group index handles items wider than one span; with 3 spans and
                // position 0 taking all 3, position 1 is already in the second row.
                firstRow = manager.getSpanSizeLookup().getSpanGroupIndex(position, manager.getSpanCount()) == 0;
            }
            //列间距均分，每列宽度一致
            outRect.left = spanIndex * mSpacing / mSpanCount;
            // Example with 3 spans and spacing 30: columns 0, 1 and 2 get left 0, 10, 20 and right
            // 20, 10, 0. Each column loses 20px and each inner gap is 30px. Integer division can
            // leave a pixel of remainder.
            outRect.right = mSpacing - (spanIndex + spanSize) * mSpacing / mSpanCount;
            outRect.top = mDrawTop && firstRow ? mSpacing : 0;
            // Every row gets spacing below it, the last row included.
            outRect.bottom = mSpacing;
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, mDrawTop && position == 0 ? mSpacing : 0, 0, mSpacing);
        } else {
            outRect.set(mDrawTop && position == 0 ? mSpacing : 0, 0, mSpacing, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the item offsets and margins but not the view's
            // translation, so both rects are shifted by tx and ty.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            int tx = (int) child.getTranslationX();
            int ty = (int) child.getTranslationY();
            mBounds.offset(tx, ty);
            int left = child.getLeft() + tx;
            int top = child.getTop() + ty;
            int right = child.getRight() + tx;
            int bottom = child.getBottom() + ty;
            // Four strips are filled inside the decorated bounds: above, below, left of and right
            // of the child. A side with no offset gives an empty rectangle.
            c.drawRect(mBounds.left, mBounds.top, mBounds.right, top, mPaint);
            c.drawRect(mBounds.left, bottom, mBounds.right, mBounds.bottom, mPaint);
            c.drawRect(mBounds.left, top, left, bottom, mPaint);
            c.drawRect(right, top, mBounds.right, bottom, mPaint);
        }
    }
}
