/*
 * Declares the view callbacks and the presenter requests for subject course screens. The Presenter
 * loads a subject home by level, subject and grade, then chapter or section video lists. Each
 * result arrives at the matching on-method of the View. The View also declares callbacks for
 * course lists, selected videos, paging and play auth that have no request in this Presenter.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import java.util.List;

import zzxx.bean.CourseListItemBean;
import zzxx.bean.PlayAuthBean;
import zzxx.bean.SelectVideoBean;
import zzxx.db.bean.SubjectChapterBean;
import zzxx.db.bean.SubjectHomeBean;
import zzxx.db.bean.SubjectSectionBean;

public interface CourseCommonContract {

    interface View extends IBaseView {

        void onAllCourseList(List<CourseListItemBean> courseListItemBeans);

        void onSelectVideoList(SelectVideoBean selectVideoBeans);

        void onLoadMoreVideoList(SelectVideoBean selectVideoBeans);

        void onLoadMoreComplete();

        void onPlayAuth(PlayAuthBean playAuthBean, String videoId, int id);

        void onSubjectHome(SubjectHomeBean subjectHomeBeans);

        void onChapterVideoList(List<SubjectChapterBean> subjectChapterBeans);

        void onSectionIdVideoList(List<SubjectSectionBean> subjectSectionBeans);
    }

    interface Presenter {

        /**
         * gradeId is a String while levelId and subId are ints, the same split as
         * MainPageApi.getSubjectHome.
         */
        void getSubjectHome(int levelId, int subId, String gradeId);

        void getChapterVideoList(int chapterId);

        void getSectionIdVideoList(int sectionId);
    }
}
