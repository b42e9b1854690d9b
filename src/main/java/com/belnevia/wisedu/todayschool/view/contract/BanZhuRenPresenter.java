/*
 * Implements the class-teacher contract by requesting the associated classes through the shared
 * Retrofit manager and forwarding the result to the view.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import com.belnevia.wisedu.plus.base.BasePresente;
import com.ixsalio.http.model.AssociateClassBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import rx.Subscriber;

public class BanZhuRenPresenter extends BasePresente<BanZhuRenContract.View> implements BanZhuRenContract.Presenter {

  /**
   * Stores the view in the inherited mBaseView, which every callback below uses.
   */
  public BanZhuRenPresenter(BanZhuRenContract.View view) {
    mBaseView = view;
  }

  @Override
  public void getTeacherClassRoom(String loginName) {
    // No progress is opened here, only closed. Any bean reaches showTeacherClas in onNext, which
    // Rx calls before onCompleted; on error nothing is shown.
    RetrofitManage.getInstance().getAssociateClass( loginName)
            .compose(TransformUtils.defaultSchedulers())
            .subscribe(new Subscriber<AssociateClassBean>() {
              @Override
              public void onCompleted() {
                // The wave progress closes on completion and on error.
                mBaseView.closeWaveProgress();
              }

              @Override
              public void onError(Throwable e) {
                mBaseView.closeWaveProgress();
              }

              @Override
              public void onNext(AssociateClassBean associateClassBean) {
                mBaseView.showTeacherClas(associateClassBean);
              }
            });
  }

}
