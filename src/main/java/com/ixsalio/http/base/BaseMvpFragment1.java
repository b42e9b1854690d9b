package com.ixsalio.http.base;

import com.ixsalio.http.mvp.BasePresenter;

/**
 * 懒加载的 MVP Fragment（ViewPager 中使用）：视图已创建且对用户可见时才调用 initData，
 * 视图重建后再次可见时重新加载
 */
public abstract class BaseMvpFragment1<P extends BasePresenter> extends BaseMvpFragment<P> {

    private boolean isViewCreated;
    private boolean isDataLoaded;

    @Override
    void onViewReady() {
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            isDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        isDataLoaded = false;
        super.onDestroyView();
    }
}
