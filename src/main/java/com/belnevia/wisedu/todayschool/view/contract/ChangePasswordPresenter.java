/*
 * Sends a password change for the cached user id and reports the outcome through the view's
 * alerts, closing the screen shortly after a success.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import android.os.Handler;

import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.BasePresente;
import com.belnevia.wisedu.todayschool.view.fragment.ChangePasswordFragment;
import com.ixsalio.http.model.ChangePassBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import rx.Subscriber;

public class ChangePasswordPresenter extends BasePresente<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

  public ChangePasswordPresenter(ChangePasswordContract.View view) {
    mBaseView = view;
  }

  @Override
  public void changePassword(String sure, String confirm, String oldPass) {
    // With no cached user_id the method returns silently: no request and no alert.
    String userId = CacheFactory.loadSpCache("user_id", String.class, null);
    if (userId != null) {
      // The request sends the user id, then the old password, then the new one (sure).
      RetrofitManage.getInstance().changePassword(userId, oldPass, sure)
              .compose(TransformUtils.defaultSchedulers())
              .subscribe(new Subscriber<ChangePassBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                  mBaseView.alertWarn("修改密码失败");
                }

                @Override
                public void onNext(ChangePassBean responseBody) {
                  // A code of 1 counts as success; any other code shows the server's message as a
                  // warning.
                  if (responseBody.getCode() == 1) {
                    mBaseView.alertSuccess("修改密码成功");
                    // The hosting activity is finished 500 ms after the success alert; the cast
                    // means the view must be a ChangePasswordFragment.
                    new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        ((ChangePasswordFragment) mBaseView).getNotNullActivity().finish();
                      }
                    }, 500);
                  } else {
                    mBaseView.alertWarn(responseBody.getMsg());
                  }
                }
              });
    }
  }

}
