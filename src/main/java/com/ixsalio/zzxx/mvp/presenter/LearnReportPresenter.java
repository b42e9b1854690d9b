/*
 * Fetches grade and class rankings for the learning report and forwards each result to the view.
 * Each method sends one request through makeRequest with the shared API instance. On success it
 * passes the response together with the argument it was asked for.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.mvp.contract.LearnReportContract;
import com.ixsalio.zzxx.request.api.MinePageApi;

import java.util.List;

import zzxx.bean.ClassRankBean;
import zzxx.bean.GradeRankBean;

/***
 * 学习报告
 */
public class LearnReportPresenter extends BasePresenter<LearnReportContract.View> implements LearnReportContract.Presenter {
    private MinePageApi minePageApi;

    public LearnReportPresenter() {
        // The API instance is built once here and reused by both request methods.
        minePageApi = create(MinePageApi.class);
    }

    @Override
    public void getGradeRank(String seasonGrade) {
        makeRequest(minePageApi.getGradeRank(seasonGrade), new BaseObserver<List<GradeRankBean>>() {
            @Override
            protected void onSuccess(List<GradeRankBean> gradeRankBeans) {
                // The requested season grade is handed back with the list so the view can tell
                // which season this ranking belongs to.
                getView().onGradeRank(gradeRankBeans, seasonGrade);
            }
        });
    }

    @Override
    public void getClassRank(String mSemester) {
        makeRequest(minePageApi.getClassRank(mSemester), new BaseObserver<ClassRankBean>() {
            @Override
            protected void onSuccess(ClassRankBean classRankBeans) {
                // Like the grade ranking, the class ranking is paired with the semester it was
                // requested for.
                getView().onClassRank(classRankBeans, mSemester);
            }
        });
    }

}
