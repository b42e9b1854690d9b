/*
 * Renders itemType "single_class_section" rows. It uses the same width adjustment as the no-class
 * row and the same fields as the normal class row. The row shows the class name, the section,
 * position and classroom line, and a tomorrow mark, and opens detailUrl on tap.
 */
package com.belnevia.wisedu.user.course.itemtype;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.application.ApplicationOpenHelper;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

public class CourseSingleClassItemDelegate implements ItemViewDelegate<com.belnevia.wisedu.campus.mvp.model.bean.Class> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_single_class_item;
    }

    @Override
    public boolean isForViewType(com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        return item != null && TextUtils.equals(item.itemType, "single_class_section");
    }

    @Override
    public void convert(ViewHolder holder, final com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        if (item == null) return;

        RelativeLayout commonItem = (RelativeLayout) holder.getView(R.id.single_class_item);
        if (commonItem != null) {
            // This cast requires the single_class_item root to be laid out directly by a
            // RecyclerView. A missing view or missing LayoutParams skips the resizing.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) commonItem.getLayoutParams();
            if (params != null) {
                // For example, a 1080px screen where dip2px(164) returns 492 gives a 588px row.
                // The same formula is used for no-class rows.
                params.width = UIUtils.getScreenWidth() - UIUtils.dip2px(164);
                commonItem.setLayoutParams(params);
            }
        }

        holder.setText(R.id.single_class_name, item.name);
        // The fields are joined with single spaces: "1-2", "A" and "301" become "1-2 A 301".
        holder.setText(R.id.single_class_basic_info, item.section + " " + item.position + " " + item.classroom);

        // The mark is set on or off on every bind, so recycled holders never carry a stale state.
        if (TextUtils.equals(item.classInfo, "tomorrow_section")) {
            holder.setVisible(R.id.single_tomorrow_mark, true);
        } else {
            holder.setVisible(R.id.single_tomorrow_mark, false);
        }

        holder.setOnClickListener(R.id.single_class_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured final item makes the tap open this row's own detailUrl.
                ApplicationOpenHelper.showApp("", item.detailUrl);
            }
        });

    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
