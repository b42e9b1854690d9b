/*
 * Supplies an RxJava1 transformer, applied with compose, that subscribes on the io scheduler and
 * delivers results on the Android main thread; each call returns a new transformer instance.
 */
package com.ixsalio.http.rxjava;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava1 线程切换：io 线程请求，主线程回调
 */
public class TransformUtils {

    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
