/*
 * Defines how a presenter binds to, releases and returns a view of type V.
 */
package com.ixsalio.http.mvp;

public interface IBasePresenter<V> {

    //绑定view
    void attachView(V view);

    //解除绑定
    void detachView();

    //是否绑定view
    boolean isViewAttached();

    V getView();

}
