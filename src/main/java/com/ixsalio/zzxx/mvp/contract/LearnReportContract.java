/*
 * Declares class-rank and grade-rank requests keyed by a string, with the same signatures as the
 * class-rank fragment contract.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import java.util.List;

import zzxx.bean.ClassRankBean;
import zzxx.bean.GradeRankBean;

public interface LearnReportContract {

    interface View extends IBaseView {

        void onClassRank(ClassRankBean classRankBeans, String data);

        /**
         * The grade ranking arrives as a list, while the class ranking is a single bean.
         */
        void onGradeRank(List<GradeRankBean> gradeRankBeans, String data);

    }

    interface Presenter {

        void getClassRank(String data);

        void getGradeRank(String data);
    }
}
