/*
 * Shows content supplied by a GoodChoiceHolder and forwards refresh, user-id and title-location
 * calls to it, destroying it with the fragment. A title location that arrives before the holder
 * exists is held in titleLocation and applied once getContentHolder creates the holder.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import com.module.basis.ui.fragment.impl.BaseHolderFragment;
import com.module.basis.ui.holder.basis.BaseHolder;
import com.belnevia.wisedu.todayschool.holder.GoodChoiceHolder;

public class GoodChoiceFragment extends BaseHolderFragment {
    private GoodChoiceHolder goodChoiceHolder;
    private String titleLocation;

    public GoodChoiceFragment() {
    }

    public static GoodChoiceFragment newInstance() {
        return new GoodChoiceFragment();
    }

    @Override
    protected BaseHolder getContentHolder() {
        // Creates a new holder on every call; any pending title location is applied once and then
        // cleared.
        goodChoiceHolder = new GoodChoiceHolder(getPageActivity());
        if (titleLocation != null) {
            goodChoiceHolder.jumpTitileLocation(titleLocation);
            titleLocation = null;
        }
        return goodChoiceHolder;
    }

    /**
     * 页面建好后加载顶部频道
     */
    @Override
    public void initViewConfig() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void setUserId(String userId){
        // Needs the holder to exist: goodChoiceHolder is null until getContentHolder has run.
        goodChoiceHolder.getRecommendInfoWithUserId(userId);
    }

    public void jumpTitleLocation(String titleLocation){
        // 视图未建好时先记下，建好后交给Holder
        if (goodChoiceHolder == null)
            this.titleLocation = titleLocation;
        else
            goodChoiceHolder.jumpTitileLocation(titleLocation);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goodChoiceHolder != null) {
            goodChoiceHolder.onDestroy();
        }
    }

    public void refresh() {
        // Does nothing until getContentHolder has created the holder.
        if (goodChoiceHolder != null)
            goodChoiceHolder.refresh();
    }
}
