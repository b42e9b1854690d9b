/*
 * Declares loading stored search history and querying every search tab for a keyword, library and
 * level.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import java.util.List;

import zzxx.db.bean.HistoryBean;
import zzxx.db.bean.SearchTabContentBean;

public interface SearchContract {

    interface View extends IBaseView {

        void onSearchHistory(List<HistoryBean> list);

        void onAllSearchData(SearchTabContentBean searchTabContentBean);

    }

    interface Presenter {

        void getSearchHistory();

        /**
         * libraryId is a String and levelId an int, so a missing level cannot be expressed as
         * null.
         */
        void queryAllSearchData(String keyWord, String libraryId, int levelId);

        void addCourseClickCount(int videoId);

    }
}
