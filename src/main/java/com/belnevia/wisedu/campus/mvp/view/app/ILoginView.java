/*
 * View contract with one callback that asks the screen to load the login H5 page.
 */
package com.belnevia.wisedu.campus.mvp.view.app;

import com.module.basis.ui.mvp.IBaseCommView;

public interface ILoginView extends IBaseCommView {

    /** 加载登陆H5页面
     */
    void loadLoginH5();
}
