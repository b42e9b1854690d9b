/*
 * Binds the download view type to BasePresenter and implements the empty download contract.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.mvp.contract.DownloadContract;

public class DownLoadPresenter extends BasePresenter<DownloadContract.View> implements DownloadContract.Presenter {


}
