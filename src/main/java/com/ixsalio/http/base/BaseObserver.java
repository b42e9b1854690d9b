/*
 * Base Rx observer that unwraps BaseResponse envelopes: code 1 passes getDatas to the subclass's
 * onSuccess, and any other code goes to onError as an ApiException carrying the code and message.
 * An optional IBaseView shows loading on start and hides it on completion or error, after which
 * errors go to ExceptionHandler.
 */
package com.ixsalio.http.base;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.ixsalio.http.mvp.IBaseView;
import com.ixsalio.http.rxjava.ApiException;
import com.ixsalio.http.rxjava.ExceptionHandler;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    /**
     * Null with the no-arg constructor; every view call is null-guarded, so such an observer shows
     * no loading state.
     */
    private IBaseView mView;

    public BaseObserver() {

    }

    public BaseObserver(IBaseView view) {
        this.mView = view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mView != null) {
            mView.showLoading();//显示loading
        }
    }

    @Override
    public void onNext(@NonNull BaseResponse<T> response) {
        if (mView != null) {
            mView.showLoading();
        }
        int code = response.getCode();
        if (code==1) {
            T t = response.getDatas();
            onSuccess(t);
        } else {
            // Routing through onError gives server-side failures the same hide-loading and
            // ExceptionHandler path as errors from the stream itself.
            onError(new ApiException(code, response.getMsg()));
        }
    }

    @CallSuper
    @Override
    public void onComplete() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    /**
     * Subclasses that override this must call super, or loading stays visible and ExceptionHandler
     * is skipped.
     */
    @CallSuper
    @Override
    public void onError(@NonNull Throwable e) {
        if (mView != null) {
            mView.hideLoading();
        }
        ExceptionHandler.handleException(e);
    }

    protected abstract void onSuccess(T t);
}
