/*
 * Item holder whose refreshView, when preventRefreshView is true, redraws only if the data's
 * hashCode differs from the one saved at the last showView.
 */
package com.module.basis.ui.pullrefresh;

public abstract class RecyclerBaseViewHolder<T> extends BaseViewHolder<T> {

    protected int hashCode;

    public RecyclerBaseViewHolder() {}

    protected abstract boolean preventRefreshView();

    //需要时只在数据变化后才刷新显示
    @Override
    public void refreshView() {
        if (this.preventRefreshView()) {
            // A saved 0 means never shown, so data hashing to 0 redraws every call, and null data
            // never redraws.
            if ((this.data != null && this.hashCode == 0) ||
                    (this.data != null && this.hashCode != 0 && this.data.hashCode() != this.hashCode)) {
                this.hashCode = data.hashCode();
                this.showView();
            }
        } else {
            this.showView();
        }
    }

    protected abstract void showView();

}
