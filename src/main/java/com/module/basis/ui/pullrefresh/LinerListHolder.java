/*
 * Defaults for a linear, non-grid pull-to-refresh list: pull-down and automatic pull-down on,
 * push-up off, zero padding on all sides, spacing of half the 10dp unit and a top decoration.
 * Extra items, a custom scroll listener, item ids and the RecyclerView hook are all left empty, so
 * subclasses override only what differs.
 */
package com.module.basis.ui.pullrefresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.module.basis.util.ui.UIUtils;

import java.util.List;

public abstract class LinerListHolder<T> extends RecyclerListHolder<T> {

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected boolean isLinerLayout() {
        return true;
    }

    @Override
    protected int getItemCount() {
        return 0;
    }

    @Override
    protected boolean isEnableDownPull() {
        return true;
    }

    @Override
    protected boolean isEnableAutoDownPull() {
        return true;
    }

    @Override
    protected boolean isEnableUpPush() {
        return false;
    }
    @Override
    protected int getBottomPadding() {
        return 0;
    }
    @Override
    protected int getRightPadding() {
        return 0;
    }
    @Override
    protected int getTopPadding() {
        return 0;
    }
    @Override
    protected int getLeftPadding() {
        return 0;
    }
    @Override
    protected int getSpacing() {
        // Integer division rounds down: if the 10dp unit is 25px, spacing is 12px.
        return UIUtils.getDip10() / 2;         //间距为10dp的一半
    }

    @Override
    protected List<OtherViewItem> getOtherItemList() {
        return null;
    }
    @Override
    protected boolean drawTopDecoration() {
        return true;
    }


    @Override
    protected RecyclerView.OnScrollListener getCustomOnScrollListener() {
        return null;
    }
    /**
     * Empty hook: the RecyclerView is not stored here.
     */
    @Override
    protected void setListView(RecyclerView list) {
    }

    @Override
    protected String getDataItemId(T itemData) {
        return null;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        super.onItemClick(itemView, position);
    }
}
