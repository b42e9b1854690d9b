/*
 * Declares the view and presenter pair for the application-service screen. The presenter loads
 * apps grouped by category, handles favouriting and unfavouriting, and persists the favourite and
 * category lists. The view renders those lists and confirms each favourite change.
 */
package com.belnevia.wisedu.todayschool.view.mvp;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.belnevia.wisedu.todayschool.view.adapter.AppDragAdapter;
import com.belnevia.wisedu.todayschool.view.adapter.AppGridViewAdapter;
import com.ixsalio.http.model.ApplicationListBean;

import java.util.List;

public interface ServiceContract {
    interface View extends IBaseView {

        void showFavouriteAppServiceList(List<ApplicationListBean.DatasBean.AppsBean.AppListBean> favAppServiceList);

        void showAppGroupByCategoryList(List<ApplicationListBean.DatasBean.AppsBean> appGroupByCategoryList);

        /**
         * Receives the same adapter and item that were passed to favoriteAppService, so the view
         * can update that grid directly.
         */
        void favoriteSuccess(AppGridViewAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService);

        void cancelFavoriteSuccess(AppDragAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService);

    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * In ServicePresenter, saving positions means caching the list in the order it is given.
         */
        void saveFavAppPosition(List<ApplicationListBean.DatasBean.AppsBean.AppListBean> favAppServiceList,String appIds);

        void getAppGroupByCategoryList();

        void getFavouriteAppServiceList();

        void favoriteAppService(AppGridViewAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService);

        void cancelFavoriteAppService(AppDragAdapter adapter, ApplicationListBean.DatasBean.AppsBean.AppListBean appService);

        /**
         * This and getCachedFavAppService form a pair: the stored list is returned, parsed back,
         * in the same order.
         */
        void cacheFavAppService(List<ApplicationListBean.DatasBean.AppsBean.AppListBean> favAppServiceList);

        List<ApplicationListBean.DatasBean.AppsBean.AppListBean> getCachedFavAppService();

        /**
         * In ServicePresenter this and cacheGroupByCategory write to different cache keys, and
         * only cacheGroupByCategory has a matching getter.
         */
        void cacheAllAppService(List<ApplicationListBean.DatasBean.AppsBean> appGroupByCategoryList);

        void cacheGroupByCategory(List<ApplicationListBean.DatasBean.AppsBean> appGroupByCategoryList);

        List<ApplicationListBean.DatasBean.AppsBean> getCachedGroupByCategory();
    }
}
