/*
 * Declares the settings screen's view and presenter types, neither adding anything to its base
 * interface.
 */
package com.belnevia.wisedu.plus.ui.settings;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;

interface SettingsContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter<View> {
    }
}
