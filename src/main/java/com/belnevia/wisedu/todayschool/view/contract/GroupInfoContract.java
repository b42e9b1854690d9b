/*
 * Contract for the group info screen: the presenter fetches a group's details and opens its
 * notifications by group id; the view shows the details.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.ixsalio.http.model.GroupDetailBean;

public interface GroupInfoContract {

  interface Presenter extends IBasePresenter<View> {
    void getGroupDetail(String groupId);
    void jumpNotification(String groupId);
  }

  interface View extends IBaseView {
    void showGroupDetail(GroupDetailBean groupDetailBean);
  }
}
