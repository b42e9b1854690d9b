package com.belnevia.wisedu.plus.base;

import androidx.annotation.NonNull;

/**
 * presenter的基础方法
 */

public interface IBasePresenter<V extends IBaseView> {
    /**
     * 关联视图接口
     *
     * @param baseView
     */
    void attachView(@NonNull V baseView);

    /**
     * 解绑视图接口
     */
    void detachView();
}
