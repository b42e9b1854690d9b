/*
 * Loads a consult video list through RetrofitManage and passes it to the view. The request runs on
 * the schedulers from TransformUtils.defaultSchedulers, and each emitted ConsultBean is unpacked
 * into its FreshItem list before it reaches showConsultVideoList.
 */
package com.belnevia.wisedu.consult.video;

import com.belnevia.wisedu.plus.base.BasePresente;
import com.belnevia.wisedu.user.bean.ConsultBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import rx.Subscriber;

/**
 * getConsultVideoList fetches the videos recommended under an item and hands them to
 * showConsultVideoList.
 */
public class ConsultVideoPresenter extends BasePresente<ConsultVideoContract.View> implements ConsultVideoContract.Presenter {

    /**
     * Sets the view directly, so attachView need not be called first; detachView from the base
     * class clears it again.
     */
    public ConsultVideoPresenter(ConsultVideoContract.View baseView) {
        mBaseView = baseView;
    }

    @Override
    public void getConsultVideoList(String freshID) {
        RetrofitManage.getInstance().getConsultVideoList(freshID).compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<ConsultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ConsultBean result) {
                        // Both checks matter: the view may have been detached while the request
                        // was in flight, and a null result would throw on getFreshItemList.
                        if (mBaseView != null && result != null) {
                            mBaseView.showConsultVideoList(result.getFreshItemList());
                        }
                    }
                });
    }
}
