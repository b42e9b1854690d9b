/*
 * Builds a list item's view in the constructor: initBeforeInflate, inflating the subclass layout,
 * then initAfterInflate. The root is tagged with the holder and wrapped in a ViewHolderItem that
 * points back to it, which getViewHolder returns as the RecyclerView.ViewHolder; a listener from
 * getOnItemClickListener gets root clicks with the item's layout position.
 */
package com.module.basis.ui.pullrefresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.module.basis.ui.holder.basis.BaseHolder;

/**
 * 在基类基础上添加了Item点击监听
 */
public abstract class BaseViewHolder<T> extends BaseHolder<T> implements View.OnClickListener{

    private RecyclerListHolder mListViewHolder;
    private ViewHolderItem mViewHolderItem;
    private BaseItemClickListener mClickListener;
    private int mItemType = 0;

    public BaseViewHolder() {
        initSelf();
    }

    public int getItemType() {
        return mItemType;
    }
    public void setItemType(int viewType) {
        this.mItemType = viewType;
    }

    @Override
    protected boolean subClassCallInitHolder() {
        return true;
    }
    @Override
    protected boolean isInitBySubClassSelf() {
        return true;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return mViewHolderItem;
    }

    private void initSelf() {
        initBeforeInflate();         //填充布局前初始化。
        mHolderRootView = inflateView(getViewLayoutResId());
        // If inflation yields null, no wrapper or click handling is set up and getViewHolder
        // returns null, yet initAfterInflate still runs.
        if (mHolderRootView != null) {
            mHolderRootView.setTag(this);
            if (mViewHolderItem == null) {
                mViewHolderItem = new ViewHolderItem(mHolderRootView);    //Recycler ViewHolder 封装，实现Item 类型 设置
                mViewHolderItem.setBaseViewHolder(this);
            }
            if (mClickListener == null) {
                // Called from the constructor, before subclass fields are initialized, so the
                // listener cannot come from such a field; null leaves the root without a click
                // handler.
                mClickListener = getOnItemClickListener();
                if (mClickListener != null) {
                    mHolderRootView.setOnClickListener(this);//设置点击监听
                }
            }
        }
        initAfterInflate();       //填充布局后初始化。
    }

    public BaseItemClickListener getOnItemClickListener() {
        return null;
    }

    @Override
    public void onClick(View v) {           //1.点击监听
        if (mClickListener != null) {
            if (mViewHolderItem != null) {
                // Read at click time, so it follows the item's current position.
                mClickListener.onItemClick(v, mViewHolderItem.getLayoutPosition());
            }
        }
    }

    public void setListViewHolder(RecyclerListHolder holder) {
        this.mListViewHolder = holder;
    }
}
