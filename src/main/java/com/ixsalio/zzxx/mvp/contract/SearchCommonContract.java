/*
 * Declares a paged search request, identified by a string, and a click-count update for a video.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import java.util.List;

import zzxx.bean.SearchBean;

public interface SearchCommonContract {

    interface View extends IBaseView {

        void onSearchData(List<SearchBean> videoList);

    }

    interface Presenter {

        /**
         * levelId is passed as a String here, while SearchContract takes an int level.
         */
        void getSearchData(String data, int page, int rowCount, String levelId);

        void addCourseClickCount(int videoId);

    }
}
