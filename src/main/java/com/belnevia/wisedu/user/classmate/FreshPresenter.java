/*
 * Fetches one news item's detail through Retrofit and reports it to the view. The view gets either
 * the bean with an empty message or null with an error message.
 */
package com.belnevia.wisedu.user.classmate;

import com.belnevia.wisedu.plus.base.BasePresente;
import com.ixsalio.http.model.ConsultDetailBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.Map;

import rx.Subscriber;

public class FreshPresenter extends BasePresente<FreshContract.View> implements FreshContract.Presenter {


    /**
     * The view is kept in the inherited mBaseView, and each callback checks it for null before
     * use.
     */
    public FreshPresenter(FreshContract.View view) {
        mBaseView = view;
    }

    @Override
    public void topFresh(Map<String, Object> params) {
    }

    @Override
    public void getFreshDetail(String newsId) {

        // A null id skips the request and reports a fixed not-found message instead.
        if (newsId != null) {
            try {
                // The stream passes through defaultSchedulers before subscribing; the result then
                // arrives in onNext and a failure in onError.
                RetrofitManage.getInstance().getConsultDetailById(newsId).compose(TransformUtils.defaultSchedulers())
                        .subscribe(new Subscriber<ConsultDetailBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                                if (mBaseView != null) {
                                    // On failure the view gets a null bean and the exception's
                                    // message, which may itself be null.
                                    mBaseView.showFreshDetail(null,e.getMessage());
                                }
                            }

                            @Override
                            public void onNext(ConsultDetailBean result) {

                                if (mBaseView != null) {
                                    // On success the message argument is empty.
                                    mBaseView.showFreshDetail(result,"");
                                }
                            }
                        });
            } catch (Exception e) {
            }
        } else {
            if (mBaseView != null) {
                mBaseView.showFreshDetail(null,"对不起，没有该新闻");
            }
        }
    }
}
