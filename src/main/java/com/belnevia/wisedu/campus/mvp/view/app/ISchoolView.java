package com.belnevia.wisedu.campus.mvp.view.app;

import com.module.basis.ui.mvp.IBaseCommView;

/**
 * View contract for the school screen; startLoadTenant begins the H5 template load and
 * refreshTenant reloads it by file key.
 */
public interface ISchoolView extends IBaseCommView {

    /** 开始加载 H5 模板
     */
    void startLoadTenant();


    /** 刷新H5
     * @param sfileKey
     */
    void refreshTenant(String  sfileKey);
}
