/*
 * Renders itemType "crowl_section" rows. These rows bind no item data. They only make the
 * crowl_course view open the item's detailUrl when tapped.
 */
package com.belnevia.wisedu.user.course.itemtype;

import android.text.TextUtils;
import android.view.View;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.application.ApplicationOpenHelper;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

public class CourseCrowlItemDelegate implements ItemViewDelegate<com.belnevia.wisedu.campus.mvp.model.bean.Class> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_course_crowl_class_item;
    }

    @Override
    public boolean isForViewType(com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        return item != null && TextUtils.equals(item.itemType, "crowl_section");
    }

    @Override
    public void convert(ViewHolder holder, final com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        if (item == null) return;

        // The listener is reset on every bind so that it always refers to the item now bound. As
        // in every course delegate shown, the first argument to showApp is an empty string.
        holder.setOnClickListener(R.id.crowl_course, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationOpenHelper.showApp("", item.detailUrl);
            }
        });

    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
