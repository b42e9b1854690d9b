/*
 * Pairs a view that shows the user's identity list with a presenter that fetches it.
 */
package com.belnevia.wisedu.todayschool.view.mvp;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.ixsalio.http.model.IdentityBean;

import java.util.List;

public interface SwitchIdContract {

    interface View extends IBaseView {
        /**
         * Receives datas.list exactly as the response holds it.
         */
        void showIdentityList(List<IdentityBean.DatasBean.ListBean> listBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        void getIdentityList();
    }

}
