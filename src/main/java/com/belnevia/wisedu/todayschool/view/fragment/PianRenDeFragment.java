/*
 * A fragment that only supplies its layout to MvpFragment and injects nothing; newInstance creates
 * it without arguments.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;

public class PianRenDeFragment extends MvpFragment {

    public static PianRenDeFragment newInstance() {
        PianRenDeFragment fragment = new PianRenDeFragment();

        return fragment;
    }


    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pianren;
    }
}
