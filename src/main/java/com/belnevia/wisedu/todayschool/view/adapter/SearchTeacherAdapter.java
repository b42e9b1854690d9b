/*
 * Lists teacher search results using the contact row layout and the holder from StaffAdapter. Each
 * bind fills the row through ContactHolder.bind, then attaches phone, chat and follow handlers.
 * These pass the teacher's mobile number, user id and name to the optional listener. The action
 * buttons are hidden on the signed-in user's own row, which is found by comparing each teacher's
 * user id with the id read from the cache.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kf5.sdk.system.utils.ToastUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.ixsalio.http.model.TeacherSearchBean;

import java.util.List;

/**
 * 教师搜索结果：姓名、部门，电话、关注、聊天
 */
public class SearchTeacherAdapter extends RecyclerView.Adapter<StaffAdapter.ContactHolder> {

    private final Activity mActivity;
    private final List<TeacherSearchBean.DatasBean.DepartmentpeoplesBean> mTeachers;
    /**
     * Read once, when the adapter is built. If the cache has no id it stays null, no user id
     * equals it, and every row keeps its buttons.
     */
    private final String userId = CacheFactory.loadSpCache("user_id", String.class, null);
    private OnItemViewClickListener onItemViewClickListener;

    public SearchTeacherAdapter(Activity activity, List<TeacherSearchBean.DatasBean.DepartmentpeoplesBean> teachers) {
        this.mActivity = activity;
        this.mTeachers = teachers;
    }

    @NonNull
    @Override
    public StaffAdapter.ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StaffAdapter.ContactHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StaffAdapter.ContactHolder holder, int position) {
        final TeacherSearchBean.DatasBean.DepartmentpeoplesBean teacher = mTeachers.get(position);
        // A collect flag of exactly 1 ticks the follow box; any other value, such as 0 or 2,
        // leaves it clear.
        holder.bind(mActivity, teacher.getName(), teacher.getDepartmentName(), teacher.getHeadUrl(), teacher.getIsCollect() == 1,
                teacher.getUserId() != null && teacher.getUserId().equals(userId));
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有电话时不拨号
                if (TextUtils.isEmpty(teacher.getMobile())) {
                    // StaffAdapter's rows pass null to callPhone here, but this adapter stops at a
                    // toast when the number is empty or null, and the listener is not called.
                    ToastUtil.showToast(mActivity, "老师电话为空");
                } else if (onItemViewClickListener != null) {
                    onItemViewClickListener.onCallClick(position, teacher.getMobile());
                }
            }
        });
        holder.ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onChatClick(position, teacher.getUserId(), teacher.getName());
                }
            }
        });
        // Must be attached after holder.bind, which sets the box's listener to null; in the
        // reverse order the box would end up with no handler.
        holder.cbFocus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onAddFocus(isChecked, teacher.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound for it.
        return mTeachers == null ? 0 : mTeachers.size();
    }

    public interface OnItemViewClickListener {
        void onCallClick(int pos, String phoneNum);

        void onAddFocus(boolean isCheck, String collectUserId);

        void onChatClick(int pos, String teaid, String teacherName);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
