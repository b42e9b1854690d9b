/*
 * RecyclerView adapter base whose onBindViewHolder only forwards to the abstract
 * onAdapterBindViewHolder, so subclasses bind there. Creating views and counting items stay with
 * the subclasses.
 */
package com.belnevia.wisedu.plus.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 适配器基类：绑定数据交给 onAdapterBindViewHolder
 */
public abstract class ItemClickAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void onAdapterBindViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onAdapterBindViewHolder(holder, position);
    }
}
