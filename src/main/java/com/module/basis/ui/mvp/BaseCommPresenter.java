/*
 * Keeps the view passed to setView; firstShow runs its initViewConfig and then the subclass's
 * startShow, so setView must come first.
 */
package com.module.basis.ui.mvp;

/**
 * Presenter的基类
 */
public abstract class BaseCommPresenter<V extends IBaseCommView> {

    protected V mView;   //当前Presenter对应的View

    public V  getView() {
        return mView;
    }
    public void setView(V view) {
        mView = view;
    }

    public void firstShow() {
        mView.initViewConfig();
        startShow();
    }

    protected abstract void startShow();

}
