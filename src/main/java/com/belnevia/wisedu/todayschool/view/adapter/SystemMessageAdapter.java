/*
 * Fills each system-message row with the message's HTML content, its formatted creation time and
 * its type name, and sends a tap on the row to a page chosen from the type name and the cached
 * user type. The homework and leave types open fixed pages that depend on whether the user is a
 * teacher or a parent. The recommended-reading type opens a home screen tab. Any other type falls
 * back to the message's own jump URL.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.basis.util.time.DateUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.user.utils.Goto;
import com.ixsalio.http.model.SystemMessageBean;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean.DataBean, BaseViewHolder> {

    public SystemMessageAdapter(int layoutResId, @Nullable List<SystemMessageBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean.DataBean item) {
        helper.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
        helper.setText(R.id.tvDate, DateUtil.formatKf5Time(item.getCreateTime()));
        helper.setText(R.id.tvMsgType, item.getTypeName());

        helper.getView(R.id.rlSysMsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user type is read at tap time, not at bind time. When nothing is cached it
                // is null, which matches neither "T" nor "P", so the homework and leave branches
                // then do nothing.
                String userType = CacheFactory.loadSpCache("user_type", String.class, null);
                //老师 T  家长：P
                String typeName = item.getTypeName();
                String jumpUrl = item.getJumpUrl();

                // With no type name the tap does nothing, even when the message carries a jump
                // URL.
                if (TextUtils.isEmpty(typeName)) {
                    return;
                }
                if (typeName.equals("作业")) {
                    if ("T".equals(userType)) {
                        Goto.gotoAppService(mContext, "http://www.school-portal.example/task/client/my_class.html");
                    } else if ("P".equals(userType)) {
                        Goto.gotoAppService(mContext, "http://www.school-portal.example/task/parental_client/parental_list.html");
                    }
                } else if (typeName.equals("请假")) {
                    if ("T".equals(userType)) {
                        Goto.gotoAppService(mContext, "http://www.school-portal.example/leave-webview/teacher_leave_list.html");
                    } else if ("P".equals(userType)) {
                        String stuId = CacheFactory.loadSpCache("student_id", String.class, null);
                        // The school id falls back to 999 when none is cached. The student id is
                        // appended as it is.
                        int schId = CacheFactory.loadSpCache("school_id", int.class, 999);
                        Goto.gotoAppService(mContext, "http://www.school-portal.example/leave-webview/student_leave_list.html" + "?studentId=" + stuId + "&schId=" + schId);
                    }
                } else if (typeName.equals("分级荐读")) {
                    Goto.gotoHomeActivity(mContext, "分级荐读");
                } else if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.trim().length() != 0) {
                    if (jumpUrl.contains("http")) {
                        Goto.gotoAppService(mContext, jumpUrl);
                    } else {
                        Goto.gotoAppService(mContext, "http://www.school-portal.example/" + jumpUrl);
                    }
                }
            }
        });
    }
}
