/*
 * Pairs a presenter that requests a teacher's associated classes by login name with a view that
 * shows them and closes its wave progress.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import com.belnevia.wisedu.plus.base.IBaseView;
import com.ixsalio.http.model.AssociateClassBean;

public interface BanZhuRenContract {

  interface Presenter  {
    void getTeacherClassRoom(String loginName);
  }

  interface View extends IBaseView {
    void showTeacherClas(AssociateClassBean associateClassBean);

    void closeWaveProgress();
  }
}
