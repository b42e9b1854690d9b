/*
 * Declares loading a first page and further pages of free courses filtered by level and keyword,
 * with separate view callbacks for each.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import zzxx.bean.FreeVideoListBean;

public interface FreeCourseContract {

    interface View extends IBaseView {

        void onFreeCourse(FreeVideoListBean freeVideoListBean);

        void loadMoreFreeCourse(FreeVideoListBean freeVideoListBean);

    }

    interface Presenter {

        /**
         * page and rows are plain ints here, so callers must always supply both values.
         */
        void getFreeCourse(int stuLevelId, String keyword, int page, int rows);

        void getMoreFreCourse(int stuLevelId, String keyword, int page, int rows);

    }
}
