/*
 * Reuses the header's spinner-and-text row with load-more wording passed in through the
 * package-private constructor.
 */
package com.module.basis.ui.pullrefresh.container;

import android.content.Context;
import android.view.View;

/**
 * SpringView 默认底部：上拉加载更多 / 松开加载 / 正在加载
 */
public class DefaultFooter extends DefaultHeader {

    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载...");
    }

    /**
     * 隐藏底部（由列表自己的加载更多Item提示时使用），隐藏后不能上拉
     */
    public void hidden() {
        // SpringView counts a GONE footer as zero height, so upward pulls are refused.
        setVisibility(View.GONE);
    }
}
