/*
 * Declares loading top tab lists of course pages, either for all items or for collected ones, by
 * domType and user id.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import java.util.List;

import zzxx.bean.CourseItemPage;

public interface MyErrorContract {

    interface View extends IBaseView {

        void onAllTopTabData(List<CourseItemPage> list);
        void onCollectTopTabData(List<CourseItemPage> list);
    }

    interface Presenter {

        void getAllTopTabs(int domType, String userId);
        /**
         * Only this variant takes a level id, and as a boxed Integer it may be null.
         */
        void getCollectTopTabs(int domType, String userId, Integer stuLevelId);
    }
}
