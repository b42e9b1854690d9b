/*
 * Loads the city list for the picker from job.db, opened through AssetsDbManager, and hands it to
 * the view. getCity reads the region table on an io thread, turns each row that has a parent into
 * a SortModel with pinyin and a sort letter, collects the distinct letters, sorts the rows, and
 * delivers them to showCityList on the main thread. The letter set is kept in a field written on
 * the worker thread and read in the main-thread callback.
 */
package com.belnevia.wisedu.plus.ui.welcomenew.citypicker;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.campus.activity.chooseSchool.CharacterParser;
import com.belnevia.wisedu.campus.activity.chooseSchool.PinyinComparator;
import com.belnevia.wisedu.campus.activity.chooseSchool.SortModel;
import com.belnevia.wisedu.plus.base.BaseObserver;
import com.belnevia.wisedu.plus.base.BasePresenter;
import com.belnevia.wisedu.plus.model.Region;
import com.belnevia.wisedu.plus.utils.AssetsDbManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CityPickerPresenter extends BasePresenter<CityPickerContract.View> implements CityPickerContract.Presenter {

    private AssetsDbManager assetsDbManager;

    /**
     * Distinct sort letters of the last load, rebuilt on each getCity; the view receives this same
     * set object, and the fragment's search clears and refills it.
     */
    private Set<String> sortTextString;

    public CityPickerPresenter(CityPickerContract.View view) {
        mBaseView = view;
        assetsDbManager = new AssetsDbManager(UIUtils.getContext());
    }

    @Override
    public void getCity() {
        Observable.create(new ObservableOnSubscribe<List<SortModel<Region>>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SortModel<Region>>> e) throws Exception {
                // Reads every column of every row; rows are filtered in the loop below.
                Cursor cursor = assetsDbManager.getDatabase("job.db").rawQuery("select * from t_cpdaily_jobfind_region", null);

                List<SortModel<Region>> regionList = new ArrayList<>();

                sortTextString = new HashSet<>();

                while (cursor.moveToNext()) {
                    String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
                    String region_pid = cursor.getString(cursor.getColumnIndex("region_pid"));
                    // Rows whose region_pid is "0" are left out, so only regions with a parent id
                    // are listed.
                    if (TextUtils.equals(region_pid, "0")) {
                        continue;
                    }

                    String region_name = cursor.getString(cursor.getColumnIndex("region_name"));

                    Region region = new Region(region_id, region_name, region_pid);

                    SortModel<Region> sortModel = convertSortModel(region);

                    sortTextString.add(sortModel.sortLetters);

                    regionList.add(sortModel);
                }
                cursor.close();

                PinyinComparator pinyinComparator = new PinyinComparator();
                // Sorting happens in the background so the list arrives already ordered for the
                // adapter and side bar.
                Collections.sort(regionList, pinyinComparator);

                e.onNext(regionList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SortModel<Region>>>() {
                    @Override
                    public void onNextDo(List<SortModel<Region>> list) {
                        // Guards against a null mBaseView when the result arrives.
                        if (mBaseView != null) {
                            mBaseView.showCityList(list, sortTextString);
                        }
                    }
                });
    }

    /**
     * Fills data, name and pinyin from the region and derives the one-letter group key used by the
     * side bar and the top tip.
     */
    @NonNull
    private SortModel<Region> convertSortModel(Region region) {
        SortModel<Region> sortModel = new SortModel<>();

        sortModel.data = region;

        // name keeps the real region name; the 重庆 substitution below changes only the text handed
        // to the pinyin converter.
        sortModel.name = region.getRegionName();

        // 汉字转换成拼音
        String pinyin = CharacterParser.getInstance().getSelling(region.getRegionName().replace("重庆", "从庆"));
        sortModel.pinyin = pinyin;

        // 正则表达式，判断首字母是否是字母
        String sortString = pinyin.substring(0, 1).toUpperCase();
        // The key is the upper-cased first pinyin character: e.g. pinyin beijing gives B, while
        // anything outside A to Z, such as a digit, falls into the # group.
        if (sortString.matches("[A-Z]")) {
            sortModel.sortLetters = sortString;
        } else {
            sortModel.sortLetters = "#";
        }
        return sortModel;
    }
}
