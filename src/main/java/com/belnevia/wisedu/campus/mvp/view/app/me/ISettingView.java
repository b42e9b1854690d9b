package com.belnevia.wisedu.campus.mvp.view.app.me;

import com.module.basis.ui.mvp.IBaseCommView;

/** 设置信息说明
 */
public interface ISettingView extends IBaseCommView {
}
