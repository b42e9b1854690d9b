/*
 * Lists students as rows that read as that student's parents, with an avatar and a count of linked
 * family members. A null family list shows the unbound avatar and "(0)". Otherwise the bound
 * avatar and the list size are shown.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevia.wisedu.R;
import com.ixsalio.http.model.StuTeacherBean;

import java.util.List;

public class ParentAdapter extends BaseQuickAdapter<StuTeacherBean.DataBean.StudentListBean,BaseViewHolder> {


    public ParentAdapter(int layoutResId, @Nullable List<StuTeacherBean.DataBean.StudentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,StuTeacherBean.DataBean.StudentListBean item) {
        helper.setText(R.id.tvParent,item.getXm()+"的家长");
        List<StuTeacherBean.DataBean.StudentListBean.UserFamilyListBean> userFamilyList = item.getUserFamilyList();
        // An empty but non-null list still gets the bound avatar, with the count shown as "(0)".
        if(userFamilyList==null){
            helper.setBackgroundRes(R.id.ivAvatar, R.drawable.unbind_jiazhang);
            helper.setText(R.id.tvCount, "(0)");
        }else {
            helper.setBackgroundRes(R.id.ivAvatar, R.drawable.jiazhang_icon);
            helper.setText(R.id.tvCount, "("+userFamilyList.size()+")");

        }


    }


}
