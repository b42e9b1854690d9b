/*
 * Wraps an item view as a RecyclerView holder and carries a BaseViewHolder, null until set, which
 * RecyclerViewAdapter.onBindViewHolder reads to pass the index and data.
 */
package com.module.basis.ui.pullrefresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p/>
 * <li>描述：ViewHolderItem
 * <li>注意：ViewHolderItem
 */
public class ViewHolderItem extends RecyclerView.ViewHolder {

    private BaseViewHolder baseViewHolder;

    public ViewHolderItem(View itemView) {
        super(itemView);
    }

    public BaseViewHolder getBaseViewHolder() {
        return baseViewHolder;
    }

    public void setBaseViewHolder(BaseViewHolder baseViewHolder) {
        this.baseViewHolder = baseViewHolder;
    }
}
