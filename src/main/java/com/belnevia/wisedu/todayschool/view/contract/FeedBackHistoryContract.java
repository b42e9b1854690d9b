/*
 * Contract for a user's feedback history: the presenter loads one page by user id, page size and
 * page number, and opens a row's detail; the view shows each page.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.ixsalio.http.model.FeedHistoryBean;

public interface FeedBackHistoryContract {

    interface Presenter extends IBasePresenter<View> {
        void getFeedBackList(String userId, int PageSize, int PageNum);
        void gotoDetail(FeedHistoryBean.RowsBean item);
    }

    interface View extends IBaseView {
        void showFeedBackList(FeedHistoryBean feedHistoryBean);
    }
}
