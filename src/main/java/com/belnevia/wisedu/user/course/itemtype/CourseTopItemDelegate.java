/*
 * Renders the itemType "top_section" header. It shows today's date, the weekday with an optional
 * week number, and the day's class count. It also shows a bobbing tip icon until a preference flag
 * records that the tip has been seen. The flag is written, and the animation stopped, as soon as a
 * bound item has isAnimationVisible set to false.
 */
package com.belnevia.wisedu.user.course.itemtype;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.module.basis.util.sp.SPCacheUtil;
import com.module.basis.util.time.DateUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

public class CourseTopItemDelegate implements ItemViewDelegate<com.belnevia.wisedu.campus.mvp.model.bean.Class> {
    /**
     * A single animator is held by the delegate, not by the holder. It is created only while the
     * field is null, so it keeps animating the icon view it was first created with until it is
     * cancelled.
     */
    private ObjectAnimator tipIvAnim;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_course_top_item;
    }

    @Override
    public boolean isForViewType(com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        return item != null && TextUtils.equals(item.itemType, "top_section");
    }

    @Override
    public void convert(ViewHolder holder, com.belnevia.wisedu.campus.mvp.model.bean.Class item, int position) {
        if (item == null) {
            return;
        }

        holder.setText(R.id.course_date, DateUtil.getDate());
        String weekNum = item.weekNum;
        if (TextUtils.isEmpty(weekNum)) {
            holder.setText(R.id.course_week, DateUtil.getWeekDay());
        } else {
            // For example, a weekNum of "3" appends two spaces, then the week label wrapping "3",
            // after the weekday. An empty or null weekNum shows only the weekday.
            holder.setText(R.id.course_week, DateUtil.getWeekDay() + "  第" + item.weekNum + "周");
        }
        holder.setText(R.id.course_info, "今天共" + item.classNum + "门课程");

        boolean is_view_course_tip = SPCacheUtil.getBoolean("is_view_course_tip_showed", false);
        ImageView viewCourseTip = (ImageView) holder.getView(R.id.view_course_tip);
        if (is_view_course_tip) {
            viewCourseTip.setVisibility(View.GONE);
        } else {
            viewCourseTip.setVisibility(View.VISIBLE);
            if (tipIvAnim == null) {
                // With a single target value, the icon's translationY moves from its current value
                // up by dip2px(5) pixels. Each move takes 1000 ms, and the REVERSE mode with
                // INFINITE repeats makes it move up and back without end.
                tipIvAnim = ObjectAnimator.ofFloat(viewCourseTip, "translationY", -UIUtils.dip2px(5));
                tipIvAnim.setDuration(1000);
                tipIvAnim.setRepeatCount(ValueAnimator.INFINITE);
                tipIvAnim.setRepeatMode(ValueAnimator.REVERSE);
                tipIvAnim.start();
            }
        }
        // This check runs after the visibility branch, so on the same bind the animator may be
        // created and then cancelled straight away. Once the flag is stored, later binds hide the
        // icon in the earlier branch. clearAnimation stops only view animations, so the
        // ObjectAnimator is cancelled and dropped separately.
        if (!item.isAnimationVisible) {
            SPCacheUtil.putBoolean("is_view_course_tip_showed", true);
            viewCourseTip.clearAnimation();
            if (tipIvAnim != null) {
                tipIvAnim.cancel();
                tipIvAnim = null;
            }
            viewCourseTip.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
