/*
 * Declares the view and presenter pair for the consult video list: the presenter loads items for a
 * given ID, and the view receives them as a FreshItem list.
 */
package com.belnevia.wisedu.consult.video;

import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;

import java.util.List;

public interface ConsultVideoContract {

    interface View extends IBaseView {
        void showConsultVideoList(List<FreshItem> list);

    }

    interface Presenter extends IBasePresenter<View> {
        void getConsultVideoList(String freshID);
    }
}
