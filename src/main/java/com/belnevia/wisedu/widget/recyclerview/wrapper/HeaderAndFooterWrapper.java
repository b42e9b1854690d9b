/*
 * Adapter that lays out rows as headers, then the inner adapter's items or a single empty-view
 * row, then footers. Header, footer and empty rows get view types from reserved ranges.
 * getItemViewType, onCreateViewHolder and onBindViewHolder use those types and the header count to
 * decide whether a row is a fixed view or belongs to the inner adapter, whose positions are
 * shifted by the number of headers.
 */
package com.belnevia.wisedu.widget.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给任意 RecyclerView 适配器加头部、尾部；内层没有数据时可在头部之后显示一个空视图
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are 100000 plus insertion index and footer types 200000 plus index. The inner
     * adapter's view types must avoid these values and 300000, since onCreateViewHolder checks the
     * reserved keys first.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;
    private static final int ITEM_TYPE_EMPTY = 300000;

    /**
     * Keys are view types; SparseArrayCompat keeps them sorted, so keyAt(i) belongs to the i-th
     * added view.
     */
    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * Shown as the only middle row when it is set and the inner adapter is empty.
     */
    private View mEmptyView;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        // Key is base plus count: the first header gets 100000, the second 100001.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    /**
     * 内层适配器没有条目时显示的视图
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // Refreshes every row because the middle count may switch between 0 and 1.
        notifyDataSetChanged();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    private boolean isShowEmpty() {
        return mEmptyView != null && getRealItemCount() == 0;
    }

    private int getMiddleCount() {
        // Example: 2 headers, 3 inner items and 1 footer give 6 rows; positions 0-1 are headers,
        // 2-4 are inner positions 0-2, and 5 is the footer. With the inner list empty and an empty
        // view set, the middle is one row at position 2.
        return isShowEmpty() ? 1 : getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return mHeaderViews.keyAt(position);
        }
        int middle = position - getHeadersCount();
        // A middle index past the middle rows indexes into the footers.
        if (middle >= getMiddleCount()) {
            return mFootViews.keyAt(middle - getMiddleCount());
        }
        if (isShowEmpty()) {
            return ITEM_TYPE_EMPTY;
        }
        return mInnerAdapter.getItemViewType(middle);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fixed = null;
        if (mHeaderViews.get(viewType) != null) {
            fixed = mHeaderViews.get(viewType);
        } else if (mFootViews.get(viewType) != null) {
            fixed = mFootViews.get(viewType);
        } else if (viewType == ITEM_TYPE_EMPTY) {
            fixed = mEmptyView;
        }
        if (fixed != null) {
            // A View can have only one parent, and adding one that already has a parent throws
            // IllegalStateException, so a fixed view is detached from any previous parent before
            // reuse.
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            // Gives a fixed view full width and content height when it has no layout params of its
            // own.
            if (fixed.getLayoutParams() == null) {
                fixed.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the fixed
            // view.
            return new RecyclerView.ViewHolder(fixed) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int middle = position - getHeadersCount();
        // Header, footer and empty rows need no binding; inner rows are bound at their position
        // minus the header count.
        if (position < getHeadersCount() || middle >= getMiddleCount() || isShowEmpty()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, middle);
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getMiddleCount() + getFootersCount();
    }
}
