/*
 * Lets the user pick a city from a pinyin-sorted list and returns its id and name to the calling
 * activity as the result. The presenter loads the list in the background and hands it to
 * showCityList; until then list, sections and sortTextSet stay null. A one-shot location fix fills
 * a header row that can select the matching city, a side bar jumps to letter groups, and the
 * search box swaps the adapter's data between the full list and searchList. currentModel holds the
 * chosen row, and enableRightBtn turns the confirm action on only when it is set.
 */
package com.belnevia.wisedu.plus.ui.welcomenew.citypicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.sdk.utils.ListUtils;
import com.belnevia.widget.utils.permission.PermissionHelper;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.chooseSchool.PinyinComparator;
import com.belnevia.wisedu.campus.activity.chooseSchool.SideBar;
import com.belnevia.wisedu.campus.activity.chooseSchool.SortModel;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.model.Region;
import com.belnevia.wisedu.plus.ui.welcomenew.adapter.CitySelectAdapter;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.widget.IconCenterEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class CityPickerFragment extends MvpFragment implements CityPickerContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.searchEdit)
    IconCenterEditText searchEdit;
    @BindView(R.id.searchEditCancel)
    TextView searchEditCancel;
    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    @BindView(R.id.schoolListView)
    ListView schoolListView;

    @BindView(R.id.iv_no_result)
    ImageView ivNoResult;
    @BindView(R.id.rl_not_result_txt)
    TextView rlNotResultTxt;
    @BindView(R.id.rl_not_result)
    RelativeLayout rlNotResult;
    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    /**
     * Header row that shows the located city; while attached it shifts every list position by
     * getHeaderViewsCount(), and it is removed while searching.
     */
    View headerView;
    RelativeLayout relaLocateCity;
    TextView locateCity;
    ImageView locateCitySelect;

    CityPickerPresenter presenter;
    /**
     * list is the full sorted city list from the presenter; searchList holds the current matches,
     * and a non-empty searchList marks search mode for onItemClick.
     */
    List<SortModel<Region>> list, searchList;
    CitySelectAdapter adapter;
    String locateCityName;

    PinyinComparator pinyinComparator;
    /**
     * sections is an array copy of the sort letters taken in showCityList; it survives searching,
     * which clears and refills sortTextSet in place.
     */
    String[] sections;
    Set<String> sortTextSet;

    /**
     * Row the confirm action returns; null until a row or the matching located city is chosen.
     */
    SortModel currentModel;

    /**
     * Letter last written to tvTopTip, so the text is set only when the top row's group changes.
     */
    String lastSortLetters = "";

    public static CityPickerFragment newInstance() {
        CityPickerFragment pickerFragment = new CityPickerFragment();
        return pickerFragment;
    }

    @Override
    public void inject() {
        // Both fields refer to the same presenter instance.
        presenter = new CityPickerPresenter(this);
        mBasePresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city_picker;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {

        titleBar.setRightActionClickListener(new TitleBar.RightActionClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only when currentModel is set, since enableRightBtn keeps the action
                // disabled while it is null; the caller reads the extras regionId and regionName.
                Intent data = new Intent();
                // 选中的城市交回给打开选择页的界面
                Region city = (Region) currentModel.data;
                data.putExtra("regionId", city.getRegionId()).putExtra("regionName", city.getRegionName());
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }
        });

        // Inflated without a parent because addHeaderView below attaches it to the list.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_locate_city_header, null);
        relaLocateCity = (RelativeLayout) headerView.findViewById(R.id.relative_locate_city);
        locateCity = (TextView) headerView.findViewById(R.id.locate_city);
        locateCitySelect = (ImageView) headerView.findViewById(R.id.locate_city_select);
        relaLocateCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to match until showCityList has set the list.
                if (list == null) {
                    return;
                }
                // Resets the full-list index so a later row tap does not clear a stale row; the
                // loop below clears isSelect on the rows it checks, leaving the header check as
                // the visible mark.
                currentPos = -1;
                locateCitySelect.setVisibility(View.VISIBLE);
                for (SortModel<Region> sortModel : list) {
                    Region region = sortModel.data;
                    if (null != region) {
                        // Skipped while no located name is known, i.e. until the location fix
                        // with a city has arrived.
                        if (TextUtils.isEmpty(region.getRegionName()) || locateCityName == null) {
                            continue;
                        }

                        // The located name is compared with its 市 suffix stripped, e.g. 杭州市
                        // matches a region named 杭州; if no region matches, currentModel keeps its
                        // previous value.
                        if (TextUtils.equals(region.getRegionName(), locateCityName.replace("市", ""))) {
                            currentModel = sortModel;
                            enableRightBtn();
                        }

                        sortModel.isSelect = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        pinyinComparator = new PinyinComparator();

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the adapter position of its group; -1 means no row
                // has that letter, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    schoolListView.setSelection(position);
                }
            }
        });
        sidebar.setTextView(dialog);

        adapter = new CitySelectAdapter(mActivity);
        schoolListView.addHeaderView(headerView);
        schoolListView.setAdapter(adapter);
        schoolListView.setOnItemClickListener(this);
        schoolListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Hides the keyboard as soon as the user starts dragging the list.
                if (SCROLL_STATE_TOUCH_SCROLL == i) {
                    UIUtils.hideIME(searchLinear);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                // i is the first visible list position, counting the header row when it is
                // attached.
                if (adapter != null && adapter.getList() != null && i < adapter.getList().size()) {

                    if (i == 0) {
                        // Position 0 is the header row while it is attached, so the floating
                        // letter tip is hidden over it.
                        if (schoolListView.getHeaderViewsCount() > 0) {
                            tvTopTip.setVisibility(View.GONE);
                        } else {
                            tvTopTip.setVisibility(View.VISIBLE);
                            // With no header attached, position 0 is data row 0.
                            SortModel itemModel = adapter.getList().get(i - schoolListView.getHeaderViewsCount());
                            if (!lastSortLetters.equals(itemModel.sortLetters)) {
                                tvTopTip.setText(itemModel.sortLetters);
                                lastSortLetters = itemModel.sortLetters;
                            }
                        }
                    } else {
                        tvTopTip.setVisibility(View.VISIBLE);
                        // Converts the list position to a data index; e.g. with the header
                        // attached, position 5 is data row 4.
                        SortModel itemModel = adapter.getList().get(i - schoolListView.getHeaderViewsCount());
                        if (!lastSortLetters.equals(itemModel.sortLetters)) {
                            tvTopTip.setText(itemModel.sortLetters);
                            lastSortLetters = itemModel.sortLetters;
                        }
                    }
                }
            }
        });

        initLocation();
        // Loads asynchronously. Until showCityList runs, list, sections and sortTextSet are null,
        // and searching or tapping the located city has no effect.
        presenter.getCity();
        initSearch();
        enableRightBtn();
    }

    private void initLocation() {
        // The location client is created only after the permission is granted; denial, or
        // cancelling the repeated request, shows 未开启定位 in the header instead.
        PermissionHelper.requestLocation(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // 单次定位，拿到城市后显示在头部并停止定位
                final AMapLocationClient locationClient = new AMapLocationClient(mActivity.getApplicationContext());
                locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true));
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // On failure or an empty city, locateCityName stays null and the header
                        // text is left as it was, so a header tap matches no region.
                        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS
                                && !TextUtils.isEmpty(location.getCity())) {
                            locateCityName = location.getCity();
                            locateCity.setText(locateCityName);
                        }
                        // Runs after every callback, successful or not, so the client is released
                        // after its first result.
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    }
                });
                locationClient.startLocation();
            }
        }, new PermissionHelper.OnPermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
                locateCity.setText("未开启定位");
            }
        }, new PermissionHelper.OnPermissionAgainCancelListener() {
            @Override
            public void onPermissionAgainCancel() {
                locateCity.setText("未开启定位");
            }
        }, true);
    }

    private void initSearch() {
        // Starts empty so onItemClick treats taps as full-list taps until a search finds matches.
        searchList = new ArrayList<>();
        searchEdit.setOnEditTextListener(new IconCenterEditText.OnEditTextListener() {
            @Override
            public void onEnterKeyAction(View view) {

            }

            @Override
            public void onHasFocusAction(View view) {
                searchEditCancel.setVisibility(View.VISIBLE);

                rlNotResult.setVisibility(View.VISIBLE);
                rlNotResultTxt.setText("请输入城市名称");
                ivNoResult.setVisibility(View.INVISIBLE);
                schoolListView.setVisibility(View.GONE);
                // Removing the header makes search results start at list position 0; only the
                // cancel button adds it back.
                schoolListView.removeHeaderView(headerView);
                sidebar.setVisibility(View.INVISIBLE);
                tvTopTip.setVisibility(View.INVISIBLE);


                //显示键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEdit, 0);
            }

            @Override
            public void onLostFocusAction(View view) {
            }
        });

        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                searchEdit.findFocus();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (list == null || sortTextSet == null) {
                    return;
                }
                // Matching is case-insensitive and ignores surrounding spaces: the key is trimmed
                // and lower-cased, and each region name is lower-cased before the contains check.
                String searchKey = searchEdit.getEditableText().toString().trim().toLowerCase();
                if (!TextUtils.isEmpty(searchKey)) {
                    searchList.clear();
                    // sortTextSet is the same set object the presenter handed over; it is emptied
                    // and refilled with only the letters of the matches, so the side bar lists
                    // just those groups.
                    sortTextSet.clear();
                    for (SortModel<Region> sortModel : list) {
                        if (null == sortModel) {
                            continue;
                        }

                        Region region = sortModel.data;
                        if (null == region || !region.getRegionName().toLowerCase().contains(searchKey)) {
                            continue;
                        }

                        searchList.add(sortModel);

                        sortTextSet.add(sortModel.sortLetters);
                    }

                    if (searchList.size() == 0) {
                        rlNotResultTxt.setText("暂无匹配的城市");
                        rlNotResult.setVisibility(View.VISIBLE);
                        tvTopTip.setVisibility(View.INVISIBLE);
                        sidebar.setVisibility(View.INVISIBLE);
                        ivNoResult.setVisibility(View.VISIBLE);
                        schoolListView.setVisibility(View.GONE);
                    } else {
                        tvTopTip.setVisibility(View.VISIBLE);
                        sidebar.setVisibility(View.VISIBLE);
                        rlNotResult.setVisibility(View.GONE);
                        schoolListView.setVisibility(View.VISIBLE);

                        // Matches are re-sorted with the same comparator the presenter uses for
                        // the full list.
                        Collections.sort(searchList, pinyinComparator);
                        adapter.setListInfo(searchList);
                        sidebar.setSortTextSize(sortTextSet.toArray(new String[sortTextSet.size()]));
                    }


                } else {
                    // An empty key, e.g. after deleting all the text, returns to the full list.
                    restoreOriginalItems();
                }
            }
        });

        searchEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the text fires afterTextChanged with an empty key, which already
                // restores the full list.
                searchEdit.getEditableText().clear();
                searchEdit.setHint(UIUtils.getString(R.string.query_city_by_input));
                searchEdit.setFocusable(false);

                searchEditCancel.setVisibility(View.GONE);

                // Re-adds the header removed on focus, checking the count so it is never added
                // twice.
                if (schoolListView.getHeaderViewsCount() == 0) {
                    schoolListView.addHeaderView(headerView);
                }

                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);


                restoreOriginalItems();
            }
        });
    }

    private void restoreOriginalItems() {
        // Emptying searchList returns onItemClick to full-list mode.
        searchList.clear();
        if (sortTextSet != null) {
            sortTextSet.clear();
        }

        rlNotResult.setVisibility(View.GONE);
        tvTopTip.setVisibility(View.VISIBLE);
        sidebar.setVisibility(View.VISIBLE);
        schoolListView.setVisibility(View.VISIBLE);
        if (list != null) {
            adapter.setListInfo(list);
        }
        // Uses the copy taken in showCityList, because sortTextSet may now hold only a search's
        // letters or none.
        sidebar.setSortTextSize(sections);
    }

    /**
     * Index in list of the row last marked selected by a full-list tap; -1 when none, or after the
     * header was tapped.
     */
    int currentPos = -1;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
        // Converts the list position to a data index; e.g. a tap at position 3 with the header
        // attached is row 2, and a tap on the header itself gives -1 and returns.
        int i = j - schoolListView.getHeaderViewsCount();
        if (i >= list.size() || i < 0) {
            return;
        }

        // An empty searchList means the adapter shows the full list, so i indexes list.
        if (ListUtils.isEmpty(searchList)) {
            SortModel<Region> sortModel = list.get(i);
            if (null != sortModel) {

                // Clears the previous row's mark so only one row in the full list shows as
                // selected.
                if (currentPos >= 0) {
                    list.get(currentPos).isSelect = false;
                }

                locateCitySelect.setVisibility(View.GONE);

                currentPos = i;
                currentModel = sortModel;
                currentModel.isSelect = true;
                adapter.notifyDataSetChanged();

                enableRightBtn();
            }
        } else {
            // In search mode i indexes searchList, which may be shorter than list; currentPos is
            // not updated here.
            if (i >= searchList.size()) {
                return;
            }
            currentModel = searchList.get(i);
            currentModel.isSelect = true;
            adapter.notifyDataSetChanged();

            enableRightBtn();
        }
    }

    @Override
    public void showCityList(List<SortModel<Region>> list, Set<String> sortTextSet) {
        // A null list or set is ignored and the previous data is kept.
        if (list == null || sortTextSet == null)
            return;

        this.sortTextSet = sortTextSet;
        // Copied before any search can clear sortTextSet, so restoreOriginalItems can show all
        // letters again.
        sections = sortTextSet.toArray(new String[sortTextSet.size()]);
        sidebar.setSortTextSize(sections);

        this.list = list;

        adapter.setListInfo(this.list);
    }

    private void enableRightBtn() {
        // Enabled with the course_try color once a row is chosen, otherwise disabled and grey.
        if (currentModel != null) {
            titleBar.setRightActionEnable(true);
            titleBar.setRightTextColor(UIUtils.getColor(R.color.course_try));
        } else {
            titleBar.setRightActionEnable(false);
            titleBar.setRightTextColor(UIUtils.getColor(R.color.publish_send_grey));
        }
    }
}
