package com.belnevia.wisedu.campus.mvp.view.app;

import com.module.basis.ui.mvp.IBaseCommView;

/**
 * 显示普通web view page
 */
public interface IBrowseNormalPageView extends IBaseCommView {

    /** 加载图文详情
     * @param sLocalUrl
     */
    void loadUrl(String sLocalUrl);

    /**
     * 显示
     */
    void show();
}
