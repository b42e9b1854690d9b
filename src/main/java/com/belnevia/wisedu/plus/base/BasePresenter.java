package com.belnevia.wisedu.plus.base;

/**
 * presenter基类：沿用 BasePresente 的 mBaseView、attachView、detachView
 */
public class BasePresenter<V extends IBaseView> extends BasePresente<V> {
}
