/*
 * Caches child lookups for each row view in a SparseArray kept as the view's tag, so findViewById
 * runs once per id per recycled view.
 */
package com.belnevia.wisedu.campus.activity.adatper;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView/GridView的条目控件缓存，保存在convertView的tag中
 */
public class AbViewHolder {

    /**
     * 按id取convertView中的控件，第一次查找后缓存
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // Assumes the tag is either unset or a SparseArray put there by this method; any other tag
        // object causes a ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
