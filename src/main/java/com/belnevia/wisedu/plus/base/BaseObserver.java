/*
 * An RxJava observer base that forwards each item to the subclass's onNextDo, logs errors under
 * the BaseObserver tag, and does nothing on completion.
 */
package com.belnevia.wisedu.plus.base;

import com.module.basis.util.log.LogUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * 只关心结果的观察者：onNext 交给 onNextDo，出错时只记录日志
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public abstract void onNextDo(T t);

    @Override
    public void onNext(T t) {
        onNextDo(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("BaseObserver", e);
    }

    @Override
    public void onComplete() {
    }
}
