/*
 * Loads a level's learning record and deletes records through MinePageApi, notifying the view only
 * when a request succeeds.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.mvp.contract.LearnRecordContract;
import com.ixsalio.zzxx.request.api.MinePageApi;

import zzxx.bean.LearnRecordBean;
import zzxx.bean.LoginBean;

public class LearnRecordContractPresent extends BasePresenter<LearnRecordContract.View> implements LearnRecordContract.Presenter {

    private MinePageApi minePageApi = create(MinePageApi.class);

    @Override
    public void getLearnRecord(int levelId) {
        // The whole LearnRecordBean is passed to the view as received.
        makeRequest(minePageApi.getLearnRecord(levelId), new BaseObserver<LearnRecordBean>() {
            @Override
            protected void onSuccess(LearnRecordBean recordBeanList) {
                getView().onLearnRecord(recordBeanList);
            }
        });
    }

    @Override
    public void deleteLearnRecord(String courseIds) {
        // courseIds is sent as one String, and the LoginBean reply is ignored apart from
        // triggering onDeleteLearnRecord.
        makeRequest(minePageApi.deleteLearnRecord(courseIds), new BaseObserver<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                getView().onDeleteLearnRecord();
            }
        });
    }
}
