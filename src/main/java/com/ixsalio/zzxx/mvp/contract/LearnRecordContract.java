/*
 * Declares loading a level's learning record and deleting records, whose ids are passed together
 * as one String.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import zzxx.bean.LearnRecordBean;

public interface LearnRecordContract {

    interface View extends IBaseView {

        /**
         * This callback carries no data, and the presenter calls it only after a successful
         * delete.
         */
        void onDeleteLearnRecord();

        void onLearnRecord(LearnRecordBean rows);

    }

    interface Presenter {

        void deleteLearnRecord(String courseIds);

        void getLearnRecord(int levelId);

    }
}
