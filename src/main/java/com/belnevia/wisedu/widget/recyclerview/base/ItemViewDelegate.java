/*
 * Per-view-type delegate: layout id, item match, default flag, and binding an item to a holder.
 */
package com.belnevia.wisedu.widget.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);
    
    boolean isDefault();

    void convert(ViewHolder holder, T t, int position);

}
