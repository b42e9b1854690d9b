/*
 * Fetches subject course data through MainPageApi and hands each result to the attached view. A
 * null body is replaced with an empty bean or list, so onSuccess never passes null on. Each
 * request goes through makeRequest with a BaseObserver whose onSuccess first checks that the view
 * is still attached.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.mvp.contract.CourseCommonContract;
import com.ixsalio.zzxx.request.api.MainPageApi;

import java.util.ArrayList;
import java.util.List;

import zzxx.db.bean.SubjectChapterBean;
import zzxx.db.bean.SubjectHomeBean;
import zzxx.db.bean.SubjectSectionBean;

/**
 * 学科课程：学科首页、按章、按节的视频
 */
public class CourseCommonPresenter extends BasePresenter<CourseCommonContract.View> implements CourseCommonContract.Presenter {

    /**
     * Built at field initialization through the base class's create.
     */
    private final MainPageApi mainPageApi = create(MainPageApi.class);

    public CourseCommonPresenter(CourseCommonContract.View view) {
        // Attached in the constructor, so the presenter can report results as soon as it exists.
        attachView(view);
    }

    @Override
    public void getSubjectHome(int levelId, int subId, String gradeId) {
        makeRequest(mainPageApi.getSubjectHome(levelId, subId, gradeId), new BaseObserver<SubjectHomeBean>() {
            @Override
            protected void onSuccess(SubjectHomeBean subjectHomeBean) {
                // Results that arrive after the view has detached are dropped.
                if (isViewAttached()) {
                    getView().onSubjectHome(subjectHomeBean == null ? new SubjectHomeBean() : subjectHomeBean);
                }
            }
        });
    }

    @Override
    public void getChapterVideoList(int chapterId) {
        makeRequest(mainPageApi.getChapterVideoList(chapterId), new BaseObserver<List<SubjectChapterBean>>() {
            @Override
            protected void onSuccess(List<SubjectChapterBean> subjectChapterBeans) {
                if (isViewAttached()) {
                    getView().onChapterVideoList(subjectChapterBeans == null ? new ArrayList<SubjectChapterBean>() : subjectChapterBeans);
                }
            }
        });
    }

    @Override
    public void getSectionIdVideoList(int sectionId) {
        makeRequest(mainPageApi.getSectionIdVideoList(sectionId), new BaseObserver<List<SubjectSectionBean>>() {
            @Override
            protected void onSuccess(List<SubjectSectionBean> subjectSectionBeans) {
                if (isViewAttached()) {
                    getView().onSectionIdVideoList(subjectSectionBeans == null ? new ArrayList<SubjectSectionBean>() : subjectSectionBeans);
                }
            }
        });
    }
}
