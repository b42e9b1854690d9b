/*
 * Declares requests for class and grade rankings, each taking one string, and view callbacks that
 * receive each ranking result together with a string.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import java.util.List;

import zzxx.bean.ClassRankBean;
import zzxx.bean.GradeRankBean;

public interface ClassRankFragmentContract {

    interface View extends IBaseView {

        /**
         * ClassRankFragmentPresenter passes back the same string that was given to getClassRank.
         */
        void onClassRank(ClassRankBean classRankBeans, String data);

        void onGradeRank(List<GradeRankBean> gradeRankBeans, String data);

    }

    interface Presenter {

        void getClassRank(String data);

        void getGradeRank(String data);
    }
}
