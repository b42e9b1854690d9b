/*
 * Implements the service presenter on top of shared-preference entries holding fastjson strings.
 * Favourites are kept under one key and category groups under two others. Category groups are
 * fetched from the server and handed to the view. Favourite and unfavourite requests are confirmed
 * to the view at once, with no network call. A private helper can reorder a server favourite list
 * to follow the cached order.
 */
package com.belnevia.wisedu.todayschool.view.mvp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.BasePresenter;
import com.belnevia.wisedu.plus.utils.LogUtils;
import com.belnevia.wisedu.todayschool.view.adapter.AppDragAdapter;
import com.belnevia.wisedu.todayschool.view.adapter.AppGridViewAdapter;
import com.ixsalio.http.model.ApplicationListBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ServicePresenter extends BasePresenter<ServiceContract.View> implements ServiceContract.Presenter {
    private static final String TAG = "ServicePresenter";

    public ServicePresenter(@NonNull ServiceContract.View view) {
        mBaseView = view;
    }

    /**
     * 按缓存中的顺序排列服务端返回的收藏列表，缓存中没有的项追加在后面
     */
    private List<ApplicationListBean.DatasBean.AppsBean.AppListBean> sortByCache(List<ApplicationListBean.DatasBean.AppsBean.AppListBean> serverFavAppServiceList) {
        LogUtils.d(TAG, "通过缓存排序");
        // Example: cache [A, B, C] and server [C, D, A] give [A, C, D]. Cached items still on the
        // server keep the cached order, then server-only items follow in server order. Membership
        // uses List.contains and so AppListBean.equals.
        List<ApplicationListBean.DatasBean.AppsBean.AppListBean> cachedFavAppServiceList = getCachedFavAppService();
        // If either list is empty, the server list itself is returned unchanged.
        if (serverFavAppServiceList.size() > 0 && cachedFavAppServiceList.size() > 0) {
            List<ApplicationListBean.DatasBean.AppsBean.AppListBean> result = new ArrayList<>();
            for (ApplicationListBean.DatasBean.AppsBean.AppListBean item : cachedFavAppServiceList) {
                if (serverFavAppServiceList.contains(item) && !result.contains(item)) {
                    // The server's instance is added, not the cached copy, so the server supplies
                    // the fields and the cache supplies only the position.
                    result.add(getItemFromServerAppServiceList(serverFavAppServiceList, item));
                }
            }

            for (ApplicationListBean.DatasBean.AppsBean.AppListBean item : serverFavAppServiceList) {
                // Skips items already placed in the first pass, which keeps each item once.
                if (!result.contains(item)) {
                    result.add(item);
                }
            }
            return result;
        } else {
            return serverFavAppServiceList;
        }
    }

    private ApplicationListBean.DatasBean.AppsBean.AppListBean getItemFromServerAppServiceList(List<ApplicationListBean.DatasBean.AppsBean.AppListBean> appServiceListFromServer, ApplicationListBean.DatasBean.AppsBean.AppListBean itemFromCache) {
        for (ApplicationListBean.DatasBean.AppsBean.AppListBean itemFromServer : appServiceListFromServer) {
            // Matches by id alone and returns the first match in server order; it returns null
            // when no id matches.
            if (itemFromServer.getId() == itemFromCache.getId()) {
                return itemFromServer;
            }
        }
        return null;
    }

    @Override
    public void cacheAllAppService(List<ApplicationListBean.DatasBean.AppsBean> appGroupByCategoryList) {
        // The whole grouped list goes under "app_service", separate from the "app_service_label"
        // key used by cacheGroupByCategory and getCachedGroupByCategory.
        CacheFactory.refresSpCache("app_service", String.class, JSON.toJSONString(appGroupByCategoryList));
    }

    @Override
    public void getFavouriteAppServiceList() {
        // Calls the view with null; no request or cache read happens.
        mBaseView.showFavouriteAppServiceList(null);
    }

    @Override
    public void getAppGroupByCategoryList() {
        // A fixed school code is sent to getAppList.
        String schCode = "ahjsyz";
        RetrofitManage.getInstance()
                .getAppList(schCode)
                .compose(TransformUtils.<ApplicationListBean>defaultSchedulers())
                .subscribe(new Subscriber<ApplicationListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user sees a warning and no list callback follows; the
                        // null check skips both when no view is set.
                        if (mBaseView != null) {
                            mBaseView.alertWarn("网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ApplicationListBean appListBean) {
                        if (mBaseView != null) {
                            // Passes datas.apps straight to the view; this method caches nothing.
                            List<ApplicationListBean.DatasBean.AppsBean> appGroupByCategoryList = appListBean.getDatas().getApps();
                            mBaseView.showAppGroupByCategoryList(appGroupByCategoryList);
                        }
                    }
                });
    }

    @Override
    public void favoriteAppService(AppGridViewAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService) {
        if (mBaseView != null) {
            // Confirms immediately with no request or cache write, handing back the same adapter
            // and item.
            mBaseView.favoriteSuccess(adapter, appService);
        }
    }

    @Override
    public void cancelFavoriteAppService(AppDragAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService) {
        if (mBaseView != null) {
            mBaseView.cancelFavoriteSuccess(adapter, appService);
        }
    }

    @Override
    public void saveFavAppPosition(List<ApplicationListBean.DatasBean.AppsBean.AppListBean> favAppServiceList,String appIds) {
        // Persists the favourite order by overwriting the "app_favor" entry with the list as
        // given.
        cacheFavAppService(favAppServiceList);
    }

    @Override
    public void cacheFavAppService(List<ApplicationListBean.DatasBean.AppsBean.AppListBean> appServiceList) {
        String key = "app_favor";
        // Must match the key read in getCachedFavAppService.
        CacheFactory.refresSpCache(key, String.class, JSON.toJSONString(appServiceList));
    }

    @Override
    public List<ApplicationListBean.DatasBean.AppsBean.AppListBean> getCachedFavAppService() {
        List<ApplicationListBean.DatasBean.AppsBean.AppListBean> favList;
        String key = "app_favor";
        String favorApps = CacheFactory.loadSpCache(key, String.class, null);
        // TextUtils.isEmpty treats both null and "" as no cache, which gives a new empty list.
        if (!TextUtils.isEmpty(favorApps)) {
            favList = JSON.parseArray(favorApps, ApplicationListBean.DatasBean.AppsBean.AppListBean.class);
            LogUtils.d(TAG, "getCachedFavAppService key=" + key + "\n" + favList);
            return favList;
        } else {
            LogUtils.d(TAG, "getCachedFavAppService key=" + key + ",无数据");
            return new ArrayList<>(0);
        }
    }

    @Override
    public void cacheGroupByCategory(List<ApplicationListBean.DatasBean.AppsBean> appGroupByCategoryList) {
        CacheFactory.refresSpCache("app_service_label", String.class, JSON.toJSONString(appGroupByCategoryList));
    }

    @Override
    public List<ApplicationListBean.DatasBean.AppsBean> getCachedGroupByCategory() {
        // The default here is "" rather than null, but the isEmpty check handles both the same
        // way.
        String groupByCategoryApps = CacheFactory.loadSpCache("app_service_label", String.class, "");
        if (!TextUtils.isEmpty(groupByCategoryApps)) {
            List<ApplicationListBean.DatasBean.AppsBean> list = JSON.parseArray(groupByCategoryApps, ApplicationListBean.DatasBean.AppsBean.class);
            return list;
        } else {
            return new ArrayList<>(0);
        }
    }

}
