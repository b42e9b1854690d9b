/*
 * View contract with one callback that asks the screen to check whether the user is logged in.
 */
package com.belnevia.wisedu.campus.mvp.view.app;

import com.module.basis.ui.mvp.IBaseCommView;

public interface IGuideView extends IBaseCommView {

    /** 检测是否登录
     */
    void checkIsLogin();
}
