/*
 * Declares the contract for a screen listing wrong questions and collected questions. The
 * Presenter loads pages, filter tabs and filtered lists, each in a wrong-answer form and a
 * collection form, and it also deletes entries and fetches play auth. The View receives every
 * result through its own callback.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import java.util.List;

import zzxx.bean.ErrorProblemBean;
import zzxx.bean.FilterErrorExerciseBean;
import zzxx.bean.PlayAuthBean;

public interface FragmentInMyErrorContract {

    interface View extends IBaseView {

        void onErrorProblem(List<ErrorProblemBean> problemBeans);

        void onErrorProblemMore(List<ErrorProblemBean> problemBeans);

        void onDeleteError();

        void onPlayAuth(PlayAuthBean playAuthBean);

        void onFilteTable(List<FilterErrorExerciseBean> filterErrorExerciseBeans);

        void onFilter(List<ErrorProblemBean> errorProblemBeans);
    }

    interface Presenter {

        /**
         * Paging uses page and rows. subId is a boxed Integer here, so it can be passed as null.
         */
        void getErrorProblem(String userId, Integer subId, int domType, int page, int rows, int stuLevelId);

        void getCollectProblem(String userId, Integer subId, int domType, int page, int rows, int stuLevelId);

        /**
         * Deletion comes in two forms: a String id with domType, or an Integer id with
         * collectType.
         */
        void deleteError(String id, int domType);

        void newDeleteError(Integer id, Integer collectType);

        void getPlayAuthByVid(String vid);

        void getFilteTab(Integer subjectId, String userId, int domType, Integer leveId);

        void getCollectionFilteTab(Integer subjectId, String userId, int domType, Integer leveId);

        /**
         * Grade, chapter and section narrow the list. gradeId is a String, and chapterId and
         * sectionId are boxed, so each can be null.
         */
        void getFilte(String userId, Integer subId, int domType, int page, int rows, int stuLevelId, String gradeId, Integer chapterId, Integer sectionId);

        void getCollectionFilte(String userId, Integer subId, int domType, int page, int rows, int stuLevelId, String gradeId, Integer chapterId, Integer sectionId);
    }
}
