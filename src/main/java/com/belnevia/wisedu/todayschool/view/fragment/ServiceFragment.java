/*
 * Shows a page of app services: a draggable grid of the user's favourite apps above one grid per
 * app category, plus a search box that filters both. On view creation it sets up the views, draws
 * whatever the presenter has cached, then asks ServicePresenter for the favourites.
 * showFavouriteAppServiceList in turn requests the categories. showAppGroupByCategoryList swaps
 * fresh category objects into the favourites, redraws both sections and caches them. Favourite and
 * unfavourite taps go to the presenter and come back through favoriteSuccess and
 * cancelFavoriteSuccess, which edit the drag adapter's list. One edit button toggles editing mode
 * on every grid, and it is ignored while a pull refresh is in progress.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.BuildConfig;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.BaseRefreshListenerAdapter;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.utils.LogUtils;
import com.belnevia.wisedu.todayschool.view.adapter.AppDragAdapter;
import com.belnevia.wisedu.todayschool.view.adapter.AppGridViewAdapter;
import com.belnevia.wisedu.todayschool.view.mvp.ServiceContract;
import com.belnevia.wisedu.todayschool.view.mvp.ServicePresenter;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.widget.IconCenterEditText;
import com.belnevia.wisedu.widget.draggridview.view.DragCallback;
import com.belnevia.wisedu.widget.draggridview.view.DragGridView;
import com.ixsalio.http.model.ApplicationListBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends MvpFragment implements ServiceContract.View, View.OnClickListener {

    /**
     * Argument key for single-page mode. When it is true, initViews lays out a standalone title
     * bar with a close button; newInstance always stores false.
     */
    public static final String IS_SINGLE_PAGE = "is_single_page";

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;//标题栏
    @BindView(R.id.tv_app_edit)
    TextView tvAppEdit;//编辑
    @BindView(R.id.et_search)
    IconCenterEditText etSearch;//搜索
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Set by the pull-refresh listener and cleared in refreshData and showAppGroupByCategoryList.
     * While it is true, onClick ignores the edit button.
     */
    private boolean isRefreshing;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_my_service)
    TextView tvMyService;
    @BindView(R.id.my_app_drag_grid_view)
    DragGridView favAppDragGridView;
    @BindView(R.id.ll_service_category_container)
    LinearLayout llServiceCategoryContainer;
    @BindView(R.id.tv_click_to_add_app)
    TextView tvNoApp;
    @BindView(R.id.ll_no_app)
    LinearLayout llNoApp;
    @BindView(R.id.ll_search_container)
    LinearLayout llSearchContainer;
    @BindView(R.id.ll_search_show)
    LinearLayout llSearchShow;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.ll_empty_search)
    LinearLayout llEmptySearch;
    @BindView(R.id.ll_search_category_container)
    LinearLayout llSearchCategoryContainer;
    @BindView(R.id.tv_no_app_trying)
    TextView tvNoAppTrying;
    ServicePresenter presenter;
    private boolean isAppEditing = false;
    private AppDragAdapter favAppDragAdapter;
    private boolean isDragging = false;//是否正在拖动


    /**
     * Id string from the most recent onReorder, kept until the drag ends. endDrag saves it once
     * and resets it to null, so a drag that reorders nothing saves nothing.
     */
    private String mAppIds;
    /**
     * 我的服务
     **/
    private List<ApplicationListBean.DatasBean.AppsBean.AppListBean> myFavAppServiceList = new ArrayList<>();
    /**
     * Scratch result of the last non-empty search; afterTextChanged clears and refills it on every
     * keystroke.
     */
    private List<ApplicationListBean.DatasBean.AppsBean> mSearchAppGroupByCategoryList = new ArrayList<>();
    /**
     * 服务分类
     **/
    private List<ApplicationListBean.DatasBean.AppsBean> mAppGroupByCategoryList = new ArrayList<>();
    /**
     * One adapter per category grid actually drawn, in the same order as the views in
     * llServiceCategoryContainer. Categories with no apps get neither a view nor an adapter, so
     * this list can be shorter than the category list.
     */
    private List<AppGridViewAdapter> mAppGridViewAdapterList = new ArrayList<>();
    /**
     * Group ids whose category grid is left out of editing-mode updates in showEditingView,
     * favoriteSuccess and cancelFavoriteSuccess.
     */
    private List<String> noEditingAdapterGroupIds = new ArrayList<>();

    /**
     * Creates the fragment embedded in another screen: IS_SINGLE_PAGE is false, so initViews takes
     * the bold-title branch.
     */
    public static ServiceFragment newInstance() {
        ServiceFragment homeFragment = new ServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SINGLE_PAGE, false);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initListeners has to run before initFromCache, because it creates favAppDragAdapter and
        // setFavAppServiceListAndNotify dereferences that adapter. Drawing from cache before
        // initData starts the network load lets the page show old data at once.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
        initFromCache();
        initData();
    }

    private void initFromCache() {
        // Logged-out users cannot edit, and their favourites stay the empty initial list.
        // Categories are loaded from cache either way.
        boolean isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);
        if (!isLogin) {
            tvAppEdit.setEnabled(false);
        } else {
            myFavAppServiceList = presenter.getCachedFavAppService();
        }
        mAppGroupByCategoryList = presenter.getCachedGroupByCategory();
        // With nothing cached, only the no-app view is shown and the wave progress stays up;
        // initData's 5-second timer closes it later.
        if (myFavAppServiceList.isEmpty() && mAppGroupByCategoryList.isEmpty()) {
            llNoApp.setVisibility(View.VISIBLE);
        } else {
            setFavAppServiceListAndNotify(myFavAppServiceList);
            showAppGroupByCategory(mAppGroupByCategoryList);
            tvAppEdit.setVisibility(View.VISIBLE);
            closeWaveProgress();
        }
    }

    private void showAppGroupByCategory(List<ApplicationListBean.DatasBean.AppsBean> appGroupByCategoryList) {
        if (appGroupByCategoryList != null) {
            // Iterates over a copy so the caller's list is never walked directly while views are
            // being built.
            List<ApplicationListBean.DatasBean.AppsBean> localAppGroupByCategoryList = new ArrayList<>(appGroupByCategoryList);
            llServiceCategoryContainer.setVisibility(View.VISIBLE);
            // Views and adapters are cleared together so that mAppGridViewAdapterList keeps
            // matching the categories on screen after a rebuild.
            llServiceCategoryContainer.removeAllViews();
            mAppGridViewAdapterList.clear();
            for (ApplicationListBean.DatasBean.AppsBean item : localAppGroupByCategoryList) {
                // Empty or null categories get no header and no grid, so they never show as blank
                // sections.
                if (item.getAppList() == null || item.getAppList().isEmpty()) {
                    continue;
                }
                View categoryView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.app_service_cateroty, null);
                TextView serviceLabel = categoryView.findViewById(R.id.serviceLabel);
                GridView serviceLabelAppGridView = categoryView.findViewById(R.id.serviceLabelAppGridView);
                AppGridViewAdapter appAdapter = new AppGridViewAdapter(getActivity(), this);
                // A favourite tap in any category grid goes to the presenter along with that
                // grid's adapter. favoriteSuccess uses a non-null adapter as the signal to refresh
                // the editing state of all category grids.
                appAdapter.setOnStoreAppListener(new AppGridViewAdapter.OnStoreAppListener() {
                    @Override
                    public void onFavourite(AppGridViewAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService) {
                        presenter.favoriteAppService(adapter, appService);
                    }
                });
                serviceLabelAppGridView.setAdapter(appAdapter);
                serviceLabel.setText(item.getCategoryName());
                appAdapter.setListInfo(item.getAppList());
                // The group id is what the noEditingAdapterGroupIds checks compare against.
                appAdapter.setGroupId(item.getId());
                llServiceCategoryContainer.addView(categoryView);
                mAppGridViewAdapterList.add(appAdapter);
            }
        }
    }

    /**
     * An empty list hides the grid; the adapter keeps that same list (a new one only for null), so
     * apps favourited later land in myFavAppServiceList too and a refresh keeps them.
     */
    private void setFavAppServiceListAndNotify(List<ApplicationListBean.DatasBean.AppsBean.AppListBean> favAppServiceList) {
        if (favAppServiceList == null || favAppServiceList.isEmpty()) {
            // 没有收藏的应用
            tvNoApp.setVisibility(View.VISIBLE);
            favAppDragGridView.setVisibility(View.GONE);
            favAppDragAdapter.setListInfo(favAppServiceList == null ? new ArrayList<>() : favAppServiceList);
        } else {
            favAppDragGridView.setVisibility(View.VISIBLE);
            favAppDragAdapter.setListInfo(favAppServiceList);
            tvNoApp.setVisibility(View.GONE);
        }
        // The label is rewritten on every call, whether the list is empty or not.
        tvMyService.setText("我的服务 ");
    }

    private void initViews() {
        // Single-page mode gives the bar a 48dp height and a 24dp top margin, a centred 18sp title
        // in the default typeface, and a close button. The cast on the next lines requires
        // rlTitleBar's parent to be a LinearLayout.
        if (getArguments() != null && getArguments().getBoolean(IS_SINGLE_PAGE, false)) {
            rlTitleBar.getLayoutParams().height = UIUtils.dip2px(48);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitleBar.getLayoutParams();
            layoutParams.topMargin = UIUtils.dip2px(24);
            TextView tvTitleName = rlTitleBar.findViewById(R.id.tv_title_name);

            RelativeLayout.LayoutParams tvTitleNameLayoutParams = (RelativeLayout.LayoutParams) tvTitleName.getLayoutParams();
            tvTitleNameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tvTitleName.setTextSize(18);
            tvTitleName.setTypeface(Typeface.DEFAULT);
            ImageView ivClose = rlTitleBar.findViewById(R.id.iv_title_close);
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before finish so that it does not stay open over the
                    // screen underneath.
                    hideKeyboard();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });

        } else {
            TextView tvTitleName = rlTitleBar.findViewById(R.id.tv_title_name);
            TextPaint tp = tvTitleName.getPaint();
            // In the embedded layout the title is drawn in fake bold through its paint, not
            // through a typeface change.
            tp.setFakeBoldText(true);
        }
        // Only pull-down refresh is enabled; load-more and over-scroll are both switched off.
        refresh.setOverScrollBottomShow(false);
        refresh.setEnableOverScroll(false);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadmore(false);
        refresh.setAutoLoadMore(false);
        refresh.setOnRefreshListener(new BaseRefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefreshing = true;
                refreshData();
            }
        });
    }

    /**
     * Reloads the school's app categories; showAppGroupByCategoryList rebuilds the page when they
     * arrive. The pull animation ends right away.
     */
    private void refreshData() {
        // The flag check means this only acts when the refresh listener started it. The
        // presenter's reply, not this method, redraws the page.
        if (isRefreshing) {
            presenter.getAppGroupByCategoryList();
            isRefreshing = false;
            refresh.finishRefreshing();
        }
    }

    private void initListeners() {
        tvAppEdit.setOnClickListener(this);
        favAppDragAdapter = new AppDragAdapter(getActivity(), this);
        favAppDragGridView.setAdapter(favAppDragAdapter);
        favAppDragAdapter.setDragAdapterListener(new AppDragAdapter.DragAdapterListener() {
            @Override
            public void onCancelFavourite(AppDragAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService) {

                // The presenter reports back through cancelFavoriteSuccess, which removes the app
                // from the drag adapter's list.
                presenter.cancelFavoriteAppService(adapter, appService);
            }

            @Override
            public void onReorder(String appIds) {
                LogUtils.d(TAG, "onReorder=" + appIds);
                mAppIds = appIds;
            }
        });
        // 长按拖动回调 ->
        favAppDragGridView.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int position) {
                isDragging = true;
            }

            @Override
            public void endDrag(int position) {
                isDragging = false;
                LogUtils.d(TAG, "endDrag");
                // An empty mAppIds means onReorder did not fire during this drag, so the position
                // save is skipped.
                if (!TextUtils.isEmpty(mAppIds)) {
                    presenter.saveFavAppPosition(favAppDragAdapter.getList(), mAppIds);
                    mAppIds = null;
                }
            }
        });
        // <- 长按拖动回调
        favAppDragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Three cases. First, right after a drag with no delete view showing, the click is
                // swallowed and the flag is reset. Second, with the delete view showing, the
                // position is handed to the grid. Third, otherwise the app opens, except in
                // editing mode where taps do nothing.
                if (isDragging && !favAppDragGridView.isDeleteViewVisible()) {
                    isDragging = false;
                } else {
                    if (favAppDragGridView.isDeleteViewVisible()) {
                        favAppDragGridView.clicked(position);
                    } else {
                        if (isAppEditing()) {
                            return;
                        }
                        ApplicationListBean.DatasBean.AppsBean.AppListBean appService = (ApplicationListBean.DatasBean.AppsBean.AppListBean) favAppDragAdapter.getList().get(position);
                        Goto.gotoAppService(getNotNullActivity(), appService.getOpenUrl());
                    }
                }
            }
        });
        favAppDragGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Returning false leaves the long press unconsumed, so a click can still be
                // delivered on release; the isDragging check above handles that.
                favAppDragGridView.startDrag(position);
                return false;
            }
        });

        llSearchShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search mode hides the edit button, so editing cannot be toggled while search
                // results are showing.
                tvAppEdit.setVisibility(View.GONE);
                llSearchContainer.setVisibility(View.VISIBLE);
                showKeyboard(etSearch);
            }
        });
        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAppEdit.setVisibility(View.VISIBLE);
                llSearchContainer.setVisibility(View.GONE);
                // Clearing the text makes afterTextChanged take its empty branch, which removes
                // the old results.
                etSearch.setText("");
                hideKeyboard();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching is a plain case-sensitive substring test on the trimmed text. For
                // example, "lib" matches "library" but not "Library", and "  lib " behaves like
                // "lib".
                String searchKey = editable.toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    llEmptySearch.setVisibility(View.GONE);
                    llSearchCategoryContainer.removeAllViews();
                } else {
                    mSearchAppGroupByCategoryList.clear();
                    // Matching favourites come first, under the fixed group "我的服务". Then comes
                    // each category's matches in category order. An app that is both favourited
                    // and in a category therefore appears in two groups.
                    if (myFavAppServiceList != null && myFavAppServiceList.size() > 0) {
                        List<ApplicationListBean.DatasBean.AppsBean.AppListBean> appSearchServiceList = new ArrayList<>();
                        for (ApplicationListBean.DatasBean.AppsBean.AppListBean appService : myFavAppServiceList) {
                            if (appService.getNameApp().contains(searchKey)) {
                                appSearchServiceList.add(appService);
                            }
                        }
                        if (appSearchServiceList.size() > 0) {
                            mSearchAppGroupByCategoryList.add(new ApplicationListBean.DatasBean.AppsBean("我的服务", appSearchServiceList));
                        }
                    }
                    if (mAppGroupByCategoryList != null && mAppGroupByCategoryList.size() > 0) {
                        for (ApplicationListBean.DatasBean.AppsBean category : mAppGroupByCategoryList) {
                            List<ApplicationListBean.DatasBean.AppsBean.AppListBean> appSearchServiceList = new ArrayList<>();
                            // Categories without an app list are skipped. A category with no
                            // matches adds no group, so a key that matches nothing leaves the
                            // result list empty and showSearchAppGroupByCategory shows the
                            // empty-search view.
                            if (category.getAppList() == null) {
                                continue;
                            }
                            for (ApplicationListBean.DatasBean.AppsBean.AppListBean appService : category.getAppList()) {
                                if (appService.getNameApp().contains(searchKey)) {
                                    appSearchServiceList.add(appService);
                                }
                            }
                            if (appSearchServiceList.size() > 0) {
                                mSearchAppGroupByCategoryList.add(new ApplicationListBean.DatasBean.AppsBean(category.getCategoryName(), appSearchServiceList));
                            }
                        }
                    }
                    showSearchAppGroupByCategory(mSearchAppGroupByCategoryList, searchKey);
                }
            }
        });

    }

    private void initData() {
        if (presenter == null) {
            return;
        }
        // Fallback that closes the wave progress 5000 ms after start, whether or not data has
        // arrived by then. The no-argument Handler posts to the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeWaveProgress();
            }
        }, 5000);
        // 加载数据
        // 我的服务
        tvAppEdit.setText(" + 编辑");
        tvMyService.setVisibility(View.VISIBLE);
        // First step of the load chain: the favourites come back in showFavouriteAppServiceList,
        // which then requests the categories.
        presenter.getFavouriteAppServiceList();
    }

    public boolean isAppEditing() {
        return isAppEditing;
    }

    @Override
    public void inject() {
        presenter = new ServicePresenter(this);
        mBasePresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_service;
    }

    @Override
    public void showFavouriteAppServiceList(List<ApplicationListBean.DatasBean.AppsBean.AppListBean> appServiceList) {
        // A null reply keeps the current favourites, cached or already loaded, instead of wiping
        // them. Either way the category request still goes out.
        if (appServiceList != null) {
            myFavAppServiceList = appServiceList;
        }
        // 服务分类
        presenter.getAppGroupByCategoryList();
    }

    @Override
    public void showAppGroupByCategoryList(List<ApplicationListBean.DatasBean.AppsBean> appGroupByCategoryList) {
        // The category list is used directly, so it must be non-null: the size checks below call
        // size() on it.
        mAppGroupByCategoryList = appGroupByCategoryList;
        // Favourites are refreshed from the new categories before they are cached and drawn, so
        // the cache and the grid carry the latest app data.
        updateFromLocalGroup();
        isRefreshing = false;
        // 更新缓存
        presenter.cacheAllAppService(appGroupByCategoryList);
        // 已收藏应用服务
        setFavAppServiceListAndNotify(myFavAppServiceList);
        presenter.cacheFavAppService(myFavAppServiceList);
        showAppGroupByCategory(mAppGroupByCategoryList);
        // An empty category list hides the container that showAppGroupByCategory has just made
        // visible.
        if (mAppGroupByCategoryList.size() == 0) {
            llServiceCategoryContainer.setVisibility(View.GONE);
        } else {
            llSearchCategoryContainer.setVisibility(View.VISIBLE);
        }
        presenter.cacheGroupByCategory(mAppGroupByCategoryList);
        // The no-app view is only ever hidden here. Once any data arrives it stays gone for this
        // view.
        if (mAppGridViewAdapterList.size() > 0 || myFavAppServiceList.size() > 0 || mAppGroupByCategoryList.size() > 0) {
            llNoApp.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces each favourite with the object that has the same id in the category lists. Example:
     * favourites [id 7, id 9] where only id 7 is in a category gives [category's 7, original 9].
     * Afterwards favourites and category grids share instances, so contains and remove find a
     * favourite passed in from a category grid even if equals is only identity.
     */
    private void updateFromLocalGroup() {
        int len = myFavAppServiceList.size();
        for (int i = 0; i < len; i++) {
            ApplicationListBean.DatasBean.AppsBean.AppListBean appService = myFavAppServiceList.get(i);
            ApplicationListBean.DatasBean.AppsBean.AppListBean localNewFromGroup = getAppServiceFromGroupList(appService.getId());
            if (localNewFromGroup != null) {
                myFavAppServiceList.set(i, localNewFromGroup);
            }
        }
    }

    @Nullable
    private ApplicationListBean.DatasBean.AppsBean.AppListBean getAppServiceFromGroupList(int appId) {
        // Returns the first match in category order, and null when no category lists the id.
        // Categories with a null app list are skipped.
        for (ApplicationListBean.DatasBean.AppsBean category : mAppGroupByCategoryList) {
            if (category.getAppList() != null) {
                for (ApplicationListBean.DatasBean.AppsBean.AppListBean service : category.getAppList()) {
                    if (appId == service.getId()) {
                        return service;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void favoriteSuccess(AppGridViewAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService) {
        // The contains check keeps a repeated favourite callback from adding the same app twice.
        if (!favAppDragAdapter.getList().contains(appService)) {
            favAppDragAdapter.getList().add(appService);
        }
        setFavAppServiceListAndNotify(favAppDragAdapter.getList());
        // Category grids are only refreshed when the call came from one, that is when adapter is
        // non-null. They get the updated favourite list so they can mark favourited apps.
        if (adapter != null) {
            for (AppGridViewAdapter appAdapter : mAppGridViewAdapterList) {
                if (!noEditingAdapterGroupIds.contains(appAdapter.getGroupId())) {
                    appAdapter.showEditingView(isAppEditing, favAppDragAdapter.getList());
                }
            }
        }
        presenter.cacheFavAppService(favAppDragAdapter.getList());
    }

    @Override
    public void cancelFavoriteSuccess(AppDragAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService) {
        // Mutates the drag adapter's own list, then redraws through setFavAppServiceListAndNotify,
        // which also shows the empty state when the last favourite is removed.
        favAppDragAdapter.getList().remove(appService);
        setFavAppServiceListAndNotify(favAppDragAdapter.getList());
        // adapter is the drag adapter that raised onCancelFavourite, so the favourite grid is
        // redrawn directly.
        adapter.notifyDataSetChanged();
        for (AppGridViewAdapter appAdapter : mAppGridViewAdapterList) {
            if (!noEditingAdapterGroupIds.contains(appAdapter.getGroupId())) {
                appAdapter.showEditingView(isAppEditing, favAppDragAdapter.getList());
            }
        }
        presenter.cacheFavAppService(favAppDragAdapter.getList());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_app_edit) {
            // While a pull refresh is running, the page may be rebuilt, so editing is refused; the
            // warning only shows in debug builds.
            if (isRefreshing) {
                if (BuildConfig.DEBUG) {
                    alertWarn("下拉刷新中，不让编辑");
                }
                return;
            }
            if (isAppEditing()) {
                isAppEditing = false;
                showEditingView(false);
                tvAppEdit.setText(" + 编辑");
                tvAppEdit.setTextColor(0xFF909399);
                // Pull refresh is turned back on when editing ends and off while editing, so a
                // refresh cannot rebuild the grids mid-edit. The colours are ARGB: grey when idle,
                // blue while editing.
                refresh.setEnableRefresh(true);
            } else {
                isAppEditing = true;
                showEditingView(true);
                tvAppEdit.setText("完成");
                tvAppEdit.setTextColor(0xFF536DFE);
                refresh.setEnableRefresh(false);
            }
        }
    }

    private void showEditingView(boolean isEditing) {
        // The favourite grid always follows the flag. Category grids also receive the current
        // favourite list, unless their group id is in noEditingAdapterGroupIds.
        favAppDragAdapter.showEditingView(isEditing);
        for (AppGridViewAdapter appAdapter : mAppGridViewAdapterList) {
            if (!noEditingAdapterGroupIds.contains(appAdapter.getGroupId())) {
                appAdapter.showEditingView(isEditing, favAppDragAdapter.getList());
            }
        }
    }

    @Override
    protected boolean isNeedWaveProgress() {
        return true;
    }

    /**
     * Builds one grid per non-empty result group and passes searchKey on to each adapter. These
     * adapters get no favourite listener and are not added to mAppGridViewAdapterList, so edit
     * toggles and favourite updates never reach them.
     */
    public void showSearchAppGroupByCategory(List<ApplicationListBean.DatasBean.AppsBean> appGroupByCategoryList, String searchKey) {
        llSearchCategoryContainer.removeAllViews();
        // A null or empty result shows the empty-search view; the old result views were already
        // removed above.
        if (appGroupByCategoryList == null || appGroupByCategoryList.isEmpty()) {
            llEmptySearch.setVisibility(View.VISIBLE);
        } else {
            llEmptySearch.setVisibility(View.GONE);
            for (ApplicationListBean.DatasBean.AppsBean category : appGroupByCategoryList) {
                if (category.getAppList() == null || category.getAppList().isEmpty()) {
                    continue;
                }
                View categoryView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.app_service_cateroty, null);
                TextView serviceLabel = categoryView.findViewById(R.id.serviceLabel);
                GridView serviceLabelAppGridView = categoryView.findViewById(R.id.serviceLabelAppGridView);
                AppGridViewAdapter appAdapter = new AppGridViewAdapter(getActivity(), this);
                serviceLabelAppGridView.setAdapter(appAdapter);
                serviceLabel.setText(category.getCategoryName());
                appAdapter.setListInfo(category.getAppList(), searchKey);
                llSearchCategoryContainer.addView(categoryView);
            }
        }
    }
}
