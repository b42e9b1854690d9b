/*
 * Builds a keyboard grid cell in code. A tag map lets adapters find the cell's image without a
 * fixed resource id.
 */
package com.ixdetec.bqmmsdk.res;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixdetec.baseframe.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 在代码中创建键盘格子; 返回的 View 的 tag 是 "keyboardimageview" -> 图片 View id 的 Map
 */
public class KeyboardItemInflater {

    public static View inflate(Context context) {
        FrameLayout item = new FrameLayout(context);
        // AbsListView params are used because the cell is meant to sit directly in a list or grid.
        // It is full width and 48 dp tall.
        item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(48)));
        ImageView image = new ImageView(context);
        // Ids are generated at runtime, so they differ from cell to cell and must be read from the
        // tag.
        image.setId(View.generateViewId());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = DensityUtils.dip2px(32);
        // A 32 dp square image centered in the 48 dp cell leaves 8 dp above and below it.
        item.addView(image, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        Map<String, Integer> ids = new HashMap<>();
        ids.put("keyboardimageview", image.getId());
        item.setTag(ids);
        return item;
    }
}
