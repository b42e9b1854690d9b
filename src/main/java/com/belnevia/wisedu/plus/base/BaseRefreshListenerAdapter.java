/*
 * Gives pull-to-refresh and load-more on a TwinklingRefreshLayout a default ending. Offline, the
 * indicator stops at once and a warning is shown; online, it stops after 4000 ms whether or not
 * new data has arrived. Subclasses can override either callback.
 */
package com.belnevia.wisedu.plus.base;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.module.basis.util.net.NetWorkUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.widget.CpdailyToast;

public class BaseRefreshListenerAdapter extends RefreshListenerAdapter {
    @Override
    public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
        // Stops the indicator immediately, since no request can succeed without a network.
        if (!NetWorkUtil.isNetWorkAvailable()) {
            refreshLayout.finishLoadmore();
            CpdailyToast.warnToast(refreshLayout, UIUtils.getString(R.string.network_is_unavailable));
        } else {
            // A timed stop, so the indicator cannot keep spinning if no request ends it sooner.
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadmore();
                }
            }, 4000);
        }
    }

    @Override
    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        if (!NetWorkUtil.isNetWorkAvailable()) {
            refreshLayout.finishRefreshing();
            CpdailyToast.warnToast(refreshLayout, UIUtils.getString(R.string.network_is_unavailable));
        } else {
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefreshing();

                }
            }, 4000);
        }
    }

}
