/*
 * Fetches class and grade rankings through MinePageApi and forwards each successful result to the
 * view. The string argument is handed back alongside each result, so the callback knows which
 * request it answers.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.mvp.contract.ClassRankFragmentContract;
import com.ixsalio.zzxx.request.api.MinePageApi;

import java.util.List;

import zzxx.bean.ClassRankBean;
import zzxx.bean.GradeRankBean;

public class ClassRankFragmentPresenter extends BasePresenter<ClassRankFragmentContract.View> implements ClassRankFragmentContract.Presenter {

    private MinePageApi minePageApi = create(MinePageApi.class);

    @Override
    public void getClassRank(final String data) {
        makeRequest(minePageApi.getClassRank(data), new BaseObserver<ClassRankBean>() {
            @Override
            protected void onSuccess(ClassRankBean classRankBeans) {
                getView().onClassRank(classRankBeans, data);
            }
        });
    }

    @Override
    public void getGradeRank(final String data) {
        // The grade ranking is typed as a List, matching onGradeRank in the contract.
        makeRequest(minePageApi.getGradeRank(data), new BaseObserver<List<GradeRankBean>>() {
            @Override
            protected void onSuccess(List<GradeRankBean> gradeRankBeans) {
                getView().onGradeRank(gradeRankBeans, data);
            }
        });
    }
}
