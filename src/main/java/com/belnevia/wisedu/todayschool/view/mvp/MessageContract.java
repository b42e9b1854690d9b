/*
 * Declares the view and presenter pair for the message screen. The presenter fetches and caches
 * system messages and runs several association lookups, and reports each result back through the
 * view's callbacks.
 */
package com.belnevia.wisedu.todayschool.view.mvp;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.ixsalio.http.model.SystemMessageBean;

import java.util.List;

public interface MessageContract {

    interface View extends IBaseView {

        void showSystemMessage(List<SystemMessageBean.DataBean> sysMessList);

        void hideSystemMessage();

        /**
         * In MessagePresenter, every association lookup reports here: true when its returned list
         * has any entry, and false otherwise.
         */
        void setHasAssociateClass(boolean isHasClass);
    }

    interface Presenter extends IBasePresenter<View> {
        void getSystemMessage();

        void cacheSystemMessage(List<SystemMessageBean.DataBean> sysMessList);

        List<SystemMessageBean.DataBean> getCacheSystemMessage();

        void getAssociateMember(String classId, String userId, String stuId);

        void getStuAssociateClass(String userId, int schId);

        void getGroupList(String userId, String userType, String stuId, int schId, int page, int rows);

        void getAssociateClass(String userId);
    }
}
