/*
 * Shows each school level as a titled row with a three-column grid of that level's grades beneath
 * it. Tapping a grade first saves the choice through CheckGradeDao and only then tells the
 * optional listener. Both receive the same four values: grade id, grade name, level name and level
 * id.
 */
package com.ixsalio.zzxx.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.bean.LevelListBean;
import zzxx.db.dao.CheckGradeDao;

/**
 * 学段列表，每个学段下是它的年级，点年级即选中并保存
 */
public class XDAdapter extends BaseQuickAdapter<LevelListBean, BaseViewHolder> {

    /**
     * Optional. When it is null, a grade tap still saves the choice and nothing else happens.
     */
    private OnGradeItemClickListener onGradeItemClickListener;

    public XDAdapter(int layoutResId, @Nullable List<LevelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LevelListBean item) {
        helper.setText(R.id.tv_xd, item.getLevelName());
        RecyclerView rvGrade = helper.getView(R.id.rv_grade);
        // The layout manager and the inner adapter are rebuilt on every bind, so a recycled row
        // never keeps the grades of the level it showed before.
        rvGrade.setLayoutManager(new GridLayoutManager(mContext, 3));
        final GradeAdapter gradeAdapter = new GradeAdapter(R.layout.layout_grade_item, item.getGradeList());
        rvGrade.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the inner adapter, which was built on
                // item.getGradeList(), so it indexes this same list.
                LevelListBean.GradeListBean grade = item.getGradeList().get(position);
                // 记下选择的年级，学习模块各页面按它查询
                CheckGradeDao.getInstance().saveChooseGrade(grade.getId(), grade.getGradeName(), item.getLevelName(), item.getId());
                if (onGradeItemClickListener != null) {
                    onGradeItemClickListener.onGradeClick(grade.getId(), grade.getGradeName(), item.getLevelName(), item.getId());
                }
            }
        });
    }

    public void setOnGradeItemClickListener(OnGradeItemClickListener onGradeItemClickListener) {
        this.onGradeItemClickListener = onGradeItemClickListener;
    }

    public interface OnGradeItemClickListener {
        /**
         * The parameter order is grade id, grade name, level name, level id, which is the same
         * order passed to saveChooseGrade.
         */
        void onGradeClick(String gradeId, String gradeName, String levelNam, int levelId);
    }
}
