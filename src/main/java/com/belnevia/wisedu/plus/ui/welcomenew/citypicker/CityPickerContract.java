/*
 * MVP contract for the city picker. The presenter's getCity loads the cities, and the view
 * receives them through showCityList together with the set of sort letters that occur.
 */
package com.belnevia.wisedu.plus.ui.welcomenew.citypicker;

import com.belnevia.wisedu.campus.activity.chooseSchool.SortModel;
import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.belnevia.wisedu.plus.model.Region;

import java.util.List;
import java.util.Set;

public interface CityPickerContract {

    interface View extends IBaseView {
        void showCityList(List<SortModel<Region>> list, Set<String> stringList);
    }

    interface Presenter extends IBasePresenter<View> {
        void getCity();
    }

}
