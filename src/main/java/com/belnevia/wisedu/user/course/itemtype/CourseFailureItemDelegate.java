/*
 * Renders itemType "failure_section" rows. Tapping the offline_course view opens the schedule URL
 * stored in the preference cache, not a URL taken from the item.
 */
package com.belnevia.wisedu.user.course.itemtype;

import android.text.TextUtils;
import android.view.View;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.application.ApplicationOpenHelper;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

public class CourseFailureItemDelegate implements ItemViewDelegate<com.belnevia.wisedu.campus.mvp.model.bean.Class> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_course_failure_class_item;
    }

    @Override
    public boolean isForViewType(com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        return item != null && TextUtils.equals(item.itemType, "failure_section");
    }

    @Override
    public void convert(ViewHolder holder, final com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        if (item == null) return;

        holder.setOnClickListener(R.id.offline_course, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read when the view is tapped, not when it is bound, so a value stored
                // after binding is still used. If no value is stored, the empty default is passed
                // to showApp.
                String openUrl = CacheFactory.loadSpCache("schedule_open_url", String.class, "");
                ApplicationOpenHelper.showApp("", openUrl);
            }
        });

    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
