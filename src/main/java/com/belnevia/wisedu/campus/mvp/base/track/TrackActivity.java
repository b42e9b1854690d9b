/*
 * Base activity that times each visible stretch of a page: onResume stamps the start time, and
 * onPause logs the elapsed milliseconds with the page name in debug mode only.
 */
package com.belnevia.wisedu.campus.mvp.base.track;

import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.util.log.LogUtil;

/**
 * 埋点统计基类：记录页面的进入和停留时长
 * (统计SDK不在工程中，只在调试日志中输出)
 */
public abstract class TrackActivity extends BaseActivity {

    /**
     * 本次进入页面的时间
     */
    private long mPageStartTime;

    /**
     * 统计用的页面名称
     */
    protected String getTrackPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        // The > 0 test skips logging when no onResume has run yet.
        if (LogUtil.DEBUG_MODE && mPageStartTime > 0) {
            LogUtil.i(ZhuGeIoHelper.APP_PAGE_SHOW_TIME + " " + getTrackPageName() + ": "
                    + (System.currentTimeMillis() - mPageStartTime) + "ms");
        }
        super.onPause();
    }
}
