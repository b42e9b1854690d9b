/*
 * Marker view contract that adds nothing beyond IBaseCommView, so a view can be typed as this
 * screen's.
 */
package com.belnevia.wisedu.campus.mvp.view.app;

import com.module.basis.ui.mvp.IBaseCommView;

public interface IWelcomeView extends IBaseCommView {
}
