/*
 * Contract for a class member list: the presenter loads the class's students and teachers and adds
 * or removes focus on a person; the view shows the list and toggles a loading dialog.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.ixsalio.http.model.StuTeacherBean;

public interface ClassContract {

  interface Presenter extends IBasePresenter<View> {
    void getStuTeacherList(String classId, String userId, String userRole);
    void deleteFocus(String userId, String collectUserId, int type);
    void addFocus(String userId, int focusType, String id, String collectFamilyName, String stuId);
  }

  interface View extends IBaseView {
    void showStuTeacherList(StuTeacherBean teacherBean);
    void showDialog();
    void hideDialog();
  }
}
