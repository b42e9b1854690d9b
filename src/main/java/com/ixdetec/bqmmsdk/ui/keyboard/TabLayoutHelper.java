/*
 * Builds the bottom tab strip from scratch: one icon tab per package, each filled in by a
 * caller-supplied binder. Each tab is a 44 dp square with 8 dp padding, which leaves a 28 dp icon
 * area. As with keyboard cells, a tag map gives the icon's runtime-generated id so the binder can
 * find it.
 */
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdetec.baseframe.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 键盘底部的表情包标签栏; 每个标签的 tag 是 "tabItemImageView" -> 图标 View id 的 Map
 */
public class TabLayoutHelper {

    public interface TabBinder {
        /**
         * Receives the tab's position and its freshly built view.
         */
        void bindTabView(int position, View convertView);
    }

    /**
     * 为 count 个表情包建立标签并交给 binder 绑定图标
     */
    public static void bindTabs(ViewGroup tabStrip, int count, TabBinder binder) {
        // Old tabs are removed first, so calling again rebuilds the strip instead of adding more
        // tabs; a count of 0 leaves it empty.
        tabStrip.removeAllViews();
        for (int i = 0; i < count; i++) {
            View tab = createTabView(tabStrip.getContext());
            tabStrip.addView(tab);
            // The binder runs after the tab is added, so the tab already has its parent and layout
            // parameters.
            binder.bindTabView(i, tab);
        }
    }

    private static View createTabView(Context context) {
        LinearLayout tab = new LinearLayout(context);
        int size = DensityUtils.dip2px(44);
        // LinearLayout params suit a LinearLayout tab strip.
        tab.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        int padding = DensityUtils.dip2px(8);
        tab.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        // The id is generated at runtime and stored in the tag, because there is no resource id.
        icon.setId(View.generateViewId());
        tab.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Map<String, Integer> ids = new HashMap<>();
        ids.put("tabItemImageView", icon.getId());
        tab.setTag(ids);
        return tab;
    }
}
