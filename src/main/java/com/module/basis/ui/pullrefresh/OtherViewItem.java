/*
 * Immutable value that pairs an item view type with an absolute list position and the holder shown
 * there; all three are set once in the constructor and only read afterward.
 */
package com.module.basis.ui.pullrefresh;

/**
 * 列表中数据以外的Item（如头部），按绝对位置插入，使用自己的类型和ViewHolder
 */
public class OtherViewItem {

    private int mItemType;     //Item类型，不能与0（普通Item）和999（Footer）重复
    private int mPosition;     //在列表中的绝对位置
    /**
     * Supplied by the caller and returned as is.
     */
    private BaseViewHolder mItemHolder;

    public OtherViewItem(int itemType, int position, BaseViewHolder itemHolder) {
        this.mItemType = itemType;
        this.mPosition = position;
        this.mItemHolder = itemHolder;
    }

    public int getItemType() {
        return mItemType;
    }

    public int getPosition() {
        return mPosition;
    }

    public BaseViewHolder getItemHolder() {
        return mItemHolder;
    }
}
