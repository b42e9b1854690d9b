/*
 * Renders itemType "class_section" rows. Each row shows the class name, a line with the section,
 * position and classroom, and a tomorrow mark. Tapping the row opens the item's detailUrl through
 * ApplicationOpenHelper.
 */
package com.belnevia.wisedu.user.course.itemtype;

import android.text.TextUtils;
import android.view.View;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.application.ApplicationOpenHelper;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

public class CourseClassItemDelegate implements ItemViewDelegate<com.belnevia.wisedu.campus.mvp.model.bean.Class> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_course_class_item;
    }

    @Override
    public boolean isForViewType(com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        return item != null && TextUtils.equals(item.itemType, "class_section");
    }

    @Override
    public void convert(ViewHolder holder, final com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        if (item == null) return;
        holder.setText(R.id.class_name, item.name);
        // The three fields are joined with single spaces. For example, section "1-2", position "A"
        // and classroom "301" give "1-2 A 301". A null field appears as "null" through string
        // concatenation.
        holder.setText(R.id.class_basic_info, item.section + " " + item.position + " " + item.classroom);

        // The mark is shown only when classInfo equals "tomorrow_section". It is set explicitly
        // both ways, so a recycled holder never keeps a stale mark.
        if (TextUtils.equals(item.classInfo, "tomorrow_section")) {
            holder.setVisible(R.id.tomorrow_mark, true);
        } else {
            holder.setVisible(R.id.tomorrow_mark, false);
        }

        holder.setOnClickListener(R.id.class_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final item is captured, so the tap opens this row's own detailUrl.
                ApplicationOpenHelper.showApp("", item.detailUrl);
            }
        });

    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
