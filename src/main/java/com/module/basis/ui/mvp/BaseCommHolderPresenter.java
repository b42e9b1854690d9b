/*
 * Adds a holder to presenter start-up: firstShow fetches it via getHolder before view setup and
 * startShow.
 */
package com.module.basis.ui.mvp;

import com.module.basis.ui.holder.basis.BaseHolder;

/**
 * Presenter基类：额外持有一个Holder，由实现类通过getHolder提供。
 */
public abstract class BaseCommHolderPresenter<V extends IBaseCommView, H extends BaseHolder> extends BaseCommPresenter<V> {

    public H mHolder;

    public BaseCommHolderPresenter() {}
    @Override
    public void firstShow() {
        mHolder = getHolder();    //先获取Holder，再初始化View配置。
        // A null holder fails instanceof, so initViewConfig still runs.
        if (!(mHolder instanceof IBaseCommView)) {   //Holder本身不是View时才初始化View配置。
            mView.initViewConfig();
        }
        startShow();
    }

    protected abstract H getHolder();


    /**
     * Any holder set before firstShow is replaced by getHolder's result.
     */
    public void setHolder(H holder) {
        mHolder = holder;
    }


}
