/*
 * Unwraps a WrapperWelfare for RxJava by returning its results field, or a plain Object when that
 * field is null.
 */
package com.belnevia.wisedu.plus.model;

import io.reactivex.functions.Function;

public class WrapperWelfareFun<T> implements Function<WrapperWelfare<T>, T> {

    @Override
    public T apply(WrapperWelfare<T> t) throws Exception {
        if(t.results!=null){
            return t.results;
        }
        return (T) new Object();

    }

}
