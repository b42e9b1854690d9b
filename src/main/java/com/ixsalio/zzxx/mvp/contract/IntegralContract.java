/*
 * Declares a no-argument request for the user's integral data, whose result arrives through
 * onUpdateUserIntegral.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import zzxx.bean.IntegralListBean;

public interface IntegralContract {

    interface View extends IBaseView {

        void onUpdateUserIntegral(IntegralListBean o);
    }

    interface Presenter {
        void getUserIntegral();
    }
}
