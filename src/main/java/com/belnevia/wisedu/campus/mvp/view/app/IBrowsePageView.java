package com.belnevia.wisedu.campus.mvp.view.app;

import com.module.basis.ui.mvp.IBaseCommView;

/**
 * IBrowsePageView        显示web view page
 */
public interface IBrowsePageView extends IBaseCommView {

    /**
     * 显示
     */
    void show();
}
