package com.belnevia.wisedu.plus.base;

import androidx.annotation.StringRes;

/**
 * view的基础方法
 */

public interface IBaseView {

    /**
     * 显示Toast提示
     * @param s
     */
    void toast(String s);

    /**
     * 显示Toast提示
     * @param res
     */
    void toast(@StringRes int res);

    /**
     * 短暂显示信息
     * @param s
     */
    void alertSuccess(String s);

    /**
     * 短暂显示信息
     * @param res
     */
    void alertSuccess(@StringRes int res);

    /**
     * 短暂显示警告
     * @param s
     */
    void alertWarn(String s);

    /**
     * 短暂显示警告
     * @param res
     */
    void alertWarn(@StringRes int res);
}
