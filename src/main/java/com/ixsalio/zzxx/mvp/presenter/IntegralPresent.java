/*
 * Requests the user's integral data through MinePageApi and passes the parsed IntegralListBean to
 * the view on success.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.google.gson.Gson;
import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.mvp.contract.IntegralContract;
import com.ixsalio.zzxx.request.api.MinePageApi;

import zzxx.bean.IntegralListBean;

public class IntegralPresent extends BasePresenter<IntegralContract.View> implements IntegralContract.Presenter {

    private final MinePageApi minePageApi = create(MinePageApi.class);

    @Override
    public void getUserIntegral() {
        makeRequest(minePageApi.getIntegral(), new BaseObserver<IntegralListBean>() {
            @Override
            protected void onSuccess(IntegralListBean o) {
                Gson gson = new Gson();
                // The bean goes to the view exactly as BaseObserver delivered it.
                getView().onUpdateUserIntegral(o);
            }
        });
    }
}
