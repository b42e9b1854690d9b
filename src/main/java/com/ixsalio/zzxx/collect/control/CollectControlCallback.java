/*
 * Declares the two callbacks CollectControl forwards to. MainControl takes selection, deletion and
 * filter actions; FragControl takes reset, closing the filter and empty-result reports.
 */
package com.ixsalio.zzxx.collect.control;

import java.util.Map;

public interface CollectControlCallback {

    interface MainControl {
        void allSelect();

        void allUnselect();

        void select();

        void unselect();

        void delete_();

        void filtrate();

        void setData(Map<Integer, Boolean> maps);

    }

    interface FragControl {
        void reset();

        void closeFiltrate();
        void isEmpty(int count,boolean isCategory);


    }


}
