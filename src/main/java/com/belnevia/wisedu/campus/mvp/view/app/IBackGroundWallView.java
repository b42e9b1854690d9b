/*
 * View contract with one callback that asks the screen to refresh its H5 content for a given file
 * key.
 */
package com.belnevia.wisedu.campus.mvp.view.app;

import com.module.basis.ui.mvp.IBaseCommView;

public interface IBackGroundWallView extends IBaseCommView {

    /** 刷新H5
     * @param sfileKey
     */
    void refreshTenant(String  sfileKey);
}
