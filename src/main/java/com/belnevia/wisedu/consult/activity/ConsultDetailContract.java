/*
 * MVP contract for collect status: the presenter fetches it for a fresh id and opt id, and the
 * view receives it through showCollect.
 */
package com.belnevia.wisedu.consult.activity;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;

public interface ConsultDetailContract {

    interface View extends IBaseView{
        void showCollect(String collectStatus);
    }

    interface Presenter extends IBasePresenter<View>{
        void getCollect(String freshId,String optId);
    }

}
