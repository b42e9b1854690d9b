/*
 * Configures a TwinklingRefreshLayout for pull-to-refresh with automatic load-more and forwards
 * its two callbacks to a plain OnRefreshListener. Callers end each operation with
 * finishRefreshLayout. They then switch load-more on or off from the size of the page just loaded,
 * using one of the setLoadMore methods and its threshold.
 */
package com.belnevia.wisedu.utils;

import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belnevia.wisedu.plus.base.BaseRefreshListenerAdapter;

public class TwinklingRefreshWrapper {

    public interface OnRefreshListener {

        void onRefresh();

        void onLoadMore();
    }

    private OnRefreshListener onRefreshListener;

    private TwinklingRefreshLayout refreshLayout;

    public TwinklingRefreshWrapper(TwinklingRefreshLayout refreshLayout, OnRefreshListener onRefreshListener) {
        this.refreshLayout = refreshLayout;
        this.onRefreshListener = onRefreshListener;
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // A null layout stays unconfigured; the setLoadMore methods have no such check and need a
        // non-null layout.
        if (null == refreshLayout) {
            return;
        }
        // 开启底部阻尼效果
        refreshLayout.setOverScrollBottomShow(true);
        //开启OverScroll功能
        refreshLayout.setEnableOverScroll(true);
        // 是否开启下拉刷新
        refreshLayout.setEnableRefresh(true);
        // 是否开启上拉加载
        refreshLayout.setEnableLoadmore(true);
        // 是否自动加载更多
        refreshLayout.setAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new BaseRefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The listener passed to the constructor must be non-null, since it is called
                // without a check.
                onRefreshListener.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                onRefreshListener.onLoadMore();
            }
        });
    }


    /**
     * true ends a pull-down refresh, false ends a load-more.
     */
    public void finishRefreshLayout(boolean isFresh) {
        if (null == refreshLayout) {
            return;
        }
        if (isFresh) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Load-more stays enabled only when the page held at least five items: 4 disables it, 5
     * enables it.
     */
    public void setLoadMoreEnable(int valid_size) {
        if (valid_size < 5) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    /**
     * The footer is shown exactly when load-more is off; a null footer returns early and leaves
     * load-more unchanged.
     */
    public void setLoadMoreEnable(int valid_size, View footer_view) {
        if (null == footer_view) {
            return;
        }
        if (valid_size < 5) {
            refreshLayout.setEnableLoadmore(false);
            footer_view.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setEnableLoadmore(true);
            footer_view.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule with a threshold of 20, and automatic load-more follows the enabled flag.
     */
    public void setLoadMorePraiseEnable(int valid_size) {
        if (valid_size < 20) {
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setAutoLoadMore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setAutoLoadMore(true);
        }
    }

    /**
     * Same rule with a threshold of 1000.
     */
    public void setLoadMoreFromReplyEnable(int valid_size) {
        if (valid_size < 1000) {
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setAutoLoadMore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setAutoLoadMore(true);
        }
    }
}
