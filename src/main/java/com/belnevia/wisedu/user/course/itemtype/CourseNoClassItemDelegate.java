/*
 * Renders itemType "no_section" rows. Each bind narrows the row to a width based on the screen,
 * shows classInfo as the status text, and opens the cached schedule URL on tap.
 */
package com.belnevia.wisedu.user.course.itemtype;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.application.ApplicationOpenHelper;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

public class CourseNoClassItemDelegate implements ItemViewDelegate<com.belnevia.wisedu.campus.mvp.model.bean.Class> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_course_no_class_item;
    }

    @Override
    public boolean isForViewType(com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        return item != null && TextUtils.equals(item.itemType, "no_section");
    }

    @Override
    public void convert(ViewHolder holder, final com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        if (item == null) return;

        RelativeLayout commonItem = (RelativeLayout) holder.getView(R.id.course_no_class_item);
        if (commonItem != null) {
            // The cast assumes the row root is a direct child of a RecyclerView. The width is
            // changed only if the root view and its LayoutParams are both present.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) commonItem.getLayoutParams();
            if (params != null) {
                // The row width is the screen width minus dip2px(164). For example, if the screen
                // is 1080px and dip2px(164) returns 492, the row is 588px wide. It is recomputed
                // on every bind.
                params.width = UIUtils.getScreenWidth() - UIUtils.dip2px(164);
                commonItem.setLayoutParams(params);
            }
        }

        // Here classInfo holds the status text itself, unlike the class rows, where it is compared
        // with "tomorrow_section".
        holder.setText(R.id.class_status, item.classInfo);

        holder.setOnClickListener(R.id.course_no_class_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same cached schedule_open_url lookup as the failure row, read when
                // the view is tapped.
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
