/*
 * Contract for changing a password: the presenter takes the new password, its confirmation and the
 * old password; the view adds nothing to the base alerts.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;

public interface ChangePasswordContract {

  interface Presenter extends IBasePresenter<View> {
    void changePassword(String sure, String confirm, String oldPass);
  }

  interface View extends IBaseView {

  }
}
