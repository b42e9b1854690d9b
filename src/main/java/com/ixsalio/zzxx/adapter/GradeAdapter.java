/*
 * Binds grade choices to rows and highlights the one whose id matches the grade id read from the
 * local grade store, while every other row shows its original background.
 */
package com.ixsalio.zzxx.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.bean.LevelListBean;
import zzxx.db.dao.CheckGradeDao;

public class GradeAdapter extends BaseQuickAdapter<LevelListBean.GradeListBean, BaseViewHolder> {

    public GradeAdapter(int layoutResId, @Nullable List<LevelListBean.GradeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelListBean.GradeListBean item) {
        String gradeId = CheckGradeDao.getInstance().queryGradeId();
        TextView gradeView = helper.getView(R.id.tv_grade);
        // The layout's original background is captured once per view in a tag and restored on
        // every bind, so a recycled view that was highlighted for another grade is reset first.
        if (gradeView.getTag(R.id.tv_grade) == null) {
            gradeView.setTag(R.id.tv_grade, new Drawable[]{gradeView.getBackground()});
        }
        gradeView.setBackground(((Drawable[]) gradeView.getTag(R.id.tv_grade))[0]);
        if (!TextUtils.isEmpty(gradeId)) {
            if (item.getId().equals(gradeId)) {
                TextView tvGrade = helper.getView(R.id.tv_grade);
                tvGrade.setBackground(mContext.getResources().getDrawable(R.drawable.grade_choose_bg));
            }
        }
        helper.setText(R.id.tv_grade, item.getGradeName());
        // Taps on the grade text reach the adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_grade);
    }
}
