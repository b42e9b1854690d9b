/*
 * Loads paged feedback history for the view and opens a detail screen for a chosen row.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import android.content.Intent;

import com.belnevia.widget.utils.permission.ActivityUtils;
import com.belnevia.wisedu.plus.base.BasePresente;
import com.belnevia.wisedu.todayschool.view.activity.FeedBackDetailActivity;
import com.belnevia.wisedu.todayschool.view.activity.FeedBackHistoryActivity;
import com.ixsalio.http.model.FeedHistoryBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import rx.Subscriber;

public class FeedBackHistoryPresenter extends BasePresente<FeedBackHistoryContract.View> implements FeedBackHistoryContract.Presenter {

    /**
     * The view is kept in the inherited mBaseView for the callbacks and for the cast in
     * gotoDetail.
     */
    public FeedBackHistoryPresenter(FeedBackHistoryContract.View view) {
        mBaseView = view;
    }

    @Override
    public void getFeedBackList(String userId, int PageSize, int PageNum) {
        // getHistoryFeedBack takes the page number before the page size; errors are dropped and
        // the view is not called.
        RetrofitManage.getInstance().getHistoryFeedBack(userId, PageNum, PageSize)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<FeedHistoryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }

                    @Override
                    public void onNext(FeedHistoryBean feedHistoryBean) {
                        // Each page response is handed to the view as is; completion does nothing.
                        mBaseView.showFeedBackList(feedHistoryBean);
                    }
                });
    }

    @Override
    public void gotoDetail(FeedHistoryBean.RowsBean item) {
        // Any exception while building or starting the intent, including a view that is not a
        // FeedBackHistoryActivity, is printed and swallowed, so no screen opens.
        try {
            Intent intent = new Intent();
            // The row travels under the extra key feedBean.
            intent.putExtra("feedBean", item);
            // The cast uses the view as the Context that starts FeedBackDetailActivity.
            intent.setClass(((FeedBackHistoryActivity) mBaseView), FeedBackDetailActivity.class);
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
