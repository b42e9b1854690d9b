/*
 * Holds the settings view in mBaseView. It is created by SettingsFragment.inject and adds no
 * further behavior.
 */
package com.belnevia.wisedu.plus.ui.settings;

import androidx.annotation.NonNull;

import com.belnevia.wisedu.plus.base.BasePresenter;

class SettingsPresenter extends BasePresenter<SettingsContract.View> implements
        SettingsContract.Presenter {
    SettingsPresenter(@NonNull SettingsContract.View view) {
        mBaseView = view;
    }
}
