/*
 * Implements the catalogue contract, which has no methods, and holds only a MainPageApi instance
 * built through create when the presenter is constructed.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.mvp.contract.CatalogueFragmentContract;
import com.ixsalio.zzxx.request.api.MainPageApi;

public class CatalogueFragmentPresenter extends BasePresenter<CatalogueFragmentContract.View> implements CatalogueFragmentContract.Presenter {

    private final MainPageApi mainPageApi = create(MainPageApi.class);

}
