/*
 * Registry that maps integer view types to ItemViewDelegates. Types are assigned in insertion
 * order, getItemViewType picks the delegate for an item, and convert and getItemViewDelegate look
 * the delegate back up by that type.
 */
package com.belnevia.wisedu.widget.recyclerview.base;

import androidx.collection.SparseArrayCompat;

/**
 * 管理多种条目类型：按添加顺序给每个 ItemViewDelegate 一个 viewType
 */
public class ItemViewDelegateManager<T> {

    /**
     * Keys are 0 to n-1 in insertion order; SparseArrayCompat keeps keys sorted, so index order
     * equals insertion order.
     */
    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public void addDelegate(ItemViewDelegate<T> delegate) {
        // The key is the current count, so adding A, B and C yields types 0, 1 and 2; the class
        // has no removal, so keys stay dense.
        delegates.put(delegates.size(), delegate);
    }

    /**
     * 第一个 isForViewType 为 true 的类型；都不匹配时用 isDefault() 的类型
     */
    public int getItemViewType(T item, int position) {
        int defaultType = -1;
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            // A match returns at once, so an earlier delegate wins over a later one that also
            // matches.
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
            // Only the first delegate reporting isDefault is remembered.
            if (defaultType < 0 && delegate.isDefault()) {
                defaultType = delegates.keyAt(i);
            }
        }
        if (defaultType >= 0) {
            return defaultType;
        }
        // Thrown when no delegate matches and none is a default.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {
        // Uses the type the holder was created with to pick the delegate.
        delegates.get(holder.getItemViewType()).convert(holder, item, position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }
}
