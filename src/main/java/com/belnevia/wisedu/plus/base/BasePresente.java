/*
 * Holds the attached view for a presenter. detachView clears the pending disposables and nulls the
 * view, so callbacks must check mBaseView for null.
 */
package com.belnevia.wisedu.plus.base;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresente<V extends IBaseView> implements IBasePresenter<V> {

    protected V mBaseView;
    private CompositeDisposable composite = new CompositeDisposable();

    @Override
    public void attachView(@NonNull V baseView) {
        this.mBaseView = baseView;
    }

    @Override
    public void detachView() {
        composite.clear();
        this.mBaseView = null;
    }

}
