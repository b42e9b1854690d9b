/*
 * Loads a class's student and teacher list and follows or unfollows users through the shared
 * Retrofit manager. The list request wraps itself in the view's dialog, while the focus calls
 * report through success and warning alerts and, on a code of 1, post an AddOrDeleteFocusEvent on
 * the default EventBus.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import com.belnevia.wisedu.plus.base.BasePresente;
import com.belnevia.wisedu.todayschool.event.AddOrDeleteFocusEvent;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.model.StuTeacherBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ClassPresenter extends BasePresente<ClassContract.View> implements ClassContract.Presenter {

  public ClassPresenter(ClassContract.View view) {
    mBaseView = view;
  }

  @Override
  public void getStuTeacherList(String classId, String userId, String userRole) {
    // The dialog opens before the request and is hidden on either completion or error, so it does
    // not stay open after the stream ends; the list is shown in onNext, before the hide.
    mBaseView.showDialog();
    // classId is already a String; String.valueOf turns a null into the text null.
    RetrofitManage.getInstance().getStuTeacherList(String.valueOf(classId), userId, userRole)
            .compose(TransformUtils.defaultSchedulers())
            .subscribe(new Subscriber<StuTeacherBean>() {
              @Override
              public void onCompleted() {
                mBaseView.hideDialog();
              }

              @Override
              public void onError(Throwable e) {
                mBaseView.hideDialog();
              }

              @Override
              public void onNext(StuTeacherBean stuTeacherBean) {
                mBaseView.showStuTeacherList(stuTeacherBean);
              }
            });
  }

  @Override
  public void deleteFocus(String userId, String collectUserId, int type) {
    // The service takes the followed user's id first, then -1, the type, and the current user's id
    // last.
    RetrofitManage.getInstance().deleteFocus(collectUserId, -1, type, userId)
            .compose(TransformUtils.defaultSchedulers())
            .subscribe(new Subscriber<DeleteFocusBean>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                mBaseView.alertWarn("取消关注失败");
              }

              @Override
              public void onNext(DeleteFocusBean deleteFocusBean) {
                if (deleteFocusBean.getCode() == 1) {
                  mBaseView.alertSuccess("取消关注成功");
                  // Both removal here and addition below post the event with true.
                  EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                } else {
                  mBaseView.alertWarn("取消关注失败");
                }
              }
            });
  }

  @Override
  public void addFocus(String userId, int focusType, String id,
                       String collectFamilyName, String stuId) {
    // Here the current user's id comes first, then -1, the id, focusType, the family name and the
    // student id.
    RetrofitManage.getInstance().addFocus( userId, -1, String.valueOf(id), focusType, collectFamilyName, stuId)
            .compose(TransformUtils.defaultSchedulers())
            .subscribe(new Subscriber<DeleteFocusBean>() {
              @Override
              public void onCompleted() {
              }

              // A failed add request shows no alert, unlike deleteFocus.
              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onNext(DeleteFocusBean deleteFocusBean) {
                if (deleteFocusBean.getCode() == 1) {
                  mBaseView.alertSuccess("关注成功");
                  EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                } else {
                  mBaseView.alertWarn("关注失败");
                }
              }
            });
  }
}
