/*
 * Shows a list of Class beans in a RecyclerView through the multi-type adapter base. Each item is
 * rendered by the one registered delegate whose isForViewType accepts it, and that choice is based
 * on the item's itemType string.
 */
package com.belnevia.wisedu.user.course;

import android.content.Context;

import com.belnevia.wisedu.user.course.itemtype.CourseClassItemDelegate;
import com.belnevia.wisedu.user.course.itemtype.CourseCrowlItemDelegate;
import com.belnevia.wisedu.user.course.itemtype.CourseFailureItemDelegate;
import com.belnevia.wisedu.user.course.itemtype.CourseNoClassItemDelegate;
import com.belnevia.wisedu.user.course.itemtype.CourseSingleClassItemDelegate;
import com.belnevia.wisedu.user.course.itemtype.CourseTopItemDelegate;
import com.belnevia.wisedu.widget.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CourseAdapter extends MultiItemTypeAdapter<com.belnevia.wisedu.campus.mvp.model.bean.Class> {
    public CourseAdapter(Context context, List<com.belnevia.wisedu.campus.mvp.model.bean.Class> datas) {
        super(context, datas);
        // The six delegates match six distinct itemType values: top_section, class_section,
        // single_class_section, no_section, failure_section and crowl_section. None of them
        // reports itself as the default.
        addItemViewDelegate(new CourseTopItemDelegate());
        addItemViewDelegate(new CourseClassItemDelegate());
        addItemViewDelegate(new CourseSingleClassItemDelegate());
        addItemViewDelegate(new CourseNoClassItemDelegate());
        addItemViewDelegate(new CourseFailureItemDelegate());
        addItemViewDelegate(new CourseCrowlItemDelegate());
    }
}
