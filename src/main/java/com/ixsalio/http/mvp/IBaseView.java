/*
 * Lists the loading-indicator and toast methods a view offers, with toasts taking either text or
 * string resource ids.
 */
package com.ixsalio.http.mvp;

import androidx.annotation.StringRes;

public interface IBaseView {

    void showLoading();

    void hideLoading();

    void toast(String msg);

    void toast(@StringRes int messageResId);

}
