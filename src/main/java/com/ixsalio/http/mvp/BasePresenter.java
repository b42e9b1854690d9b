/*
 * Base presenter for views of type V. attachView stores the view, makeRequest runs a request and
 * tracks its subscription, and detachView cancels every tracked request and drops the view. After
 * detach, getView returns null and isViewAttached returns false.
 */
package com.ixsalio.http.mvp;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.base.BaseResponse;
import com.ixsalio.http.rxjava.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：持有 view，用 RxJava2 的 Retrofit 创建接口并发起请求
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V mView;
    /**
     * Created lazily on the first request, so a presenter that never makes a request allocates
     * none.
     */
    private CompositeDisposable composite;

    //创建接口
    public <T> T create(Class<T> service) {
        return RetrofitClient.getInstance().getRetrofit().create(service);
    }

    /**
     * 在 io 线程请求，主线程回调；detachView 时取消
     */
    public <T> void makeRequest(Observable<BaseResponse<T>> observable, BaseObserver<T> baseObserver) {
        if (composite == null) {
            composite = new CompositeDisposable();
        }
        // add needs a Disposable, so this compiles only because BaseObserver is one. subscribeWith
        // returns that observer for tracking.
        composite.add(observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver));
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        if (composite != null) {
            // Unlike dispose, clear leaves the container usable, so requests made after a detach
            // are still tracked.
            composite.clear();
        }
        this.mView = null;
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public V getView() {
        return mView;
    }
}
