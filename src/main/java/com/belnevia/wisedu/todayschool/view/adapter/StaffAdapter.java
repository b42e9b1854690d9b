/*
 * Builds one staff directory list from two lists: department rows first, then people rows, each
 * kind with its own layout and holder. Positions below the department count are departments, and
 * the rest map to people by subtracting that count. A department tap reports the department's id
 * and name through onDepartmentItemClick. People rows use ContactHolder, which
 * SearchTeacherAdapter and StaffContactAdapter also use. The listener interface extends
 * StaffContactAdapter's, so one listener object serves both kinds of row.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.ixsalio.http.model.DepartmentPeopleBean;

import java.util.List;

/**
 * 教职工通讯录：先列出下级部门，再列出本部门人员（电话、聊天、关注）
 */
public class StaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType. onCreateViewHolder picks the department layout only
     * for TYPE_DEPARTMENT and the contact layout for anything else.
     */
    private static final int TYPE_DEPARTMENT = 0;
    private static final int TYPE_PEOPLE = 1;

    private final Activity mActivity;
    private final List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.DepartmentBean> mDepartments;
    private final List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.PeopleAndCollectBean> mPeoples;
    /**
     * Read from the cache once per adapter and compared with each person's user id, so the
     * signed-in user's own row hides its buttons; a null id matches nobody.
     */
    private final String userId = CacheFactory.loadSpCache("user_id", String.class, null);
    private OnItemViewClickListener onItemViewClickListener;

    public StaffAdapter(Activity activity, List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.DepartmentBean> departments,
                        List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.PeopleAndCollectBean> peoples) {
        this.mActivity = activity;
        this.mDepartments = departments;
        this.mPeoples = peoples;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 departments and 3 people, positions 0 and 1 are departments and
        // positions 2 to 4 are people.
        return position < mDepartments.size() ? TYPE_DEPARTMENT : TYPE_PEOPLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (viewType == TYPE_DEPARTMENT) {
            return new DepartmentHolder(inflater.inflate(R.layout.layout_staff_department_item, parent, false));
        }
        return new ContactHolder(inflater.inflate(R.layout.layout_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses the branch by holder class rather than by getItemViewType; the two agree because
        // onCreateViewHolder makes a DepartmentHolder only for TYPE_DEPARTMENT.
        if (holder instanceof DepartmentHolder) {
            final DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.DepartmentBean department = mDepartments.get(position);
            ((DepartmentHolder) holder).tvName.setText(department.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        // For a department row, the bind-time position equals the department's
                        // index in mDepartments.
                        onItemViewClickListener.onDepartmentItemClick(position, department.getId(), department.getName());
                    }
                }
            });
            // Without this return, the code below would cast a DepartmentHolder to ContactHolder
            // and fail. People rows index mPeoples by position minus the department count; with 2
            // departments, position 4 reads mPeoples.get(2).
            return;
        }
        ((ContactHolder) holder).bindPeople(mActivity, mPeoples.get(position - mDepartments.size()), userId, onItemViewClickListener);
    }

    @Override
    public int getItemCount() {
        // Both lists must be non-null. The count is their sum, so the split in getItemViewType
        // covers every position.
        return mDepartments.size() + mPeoples.size();
    }

    static class DepartmentHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        DepartmentHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_department_name);
        }
    }

    /**
     * 联系人行（头像、姓名、部门、电话、聊天、关注），几个通讯录列表共用
     */
    static class ContactHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvDepartment;
        ImageView ivPhone;
        ImageView ivMsg;
        CheckBox cbFocus;

        /**
         * Looks up the views of layout_contact_item, so every adapter that uses this holder must
         * inflate that layout.
         */
        ContactHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDepartment = itemView.findViewById(R.id.tv_department);
            ivPhone = itemView.findViewById(R.id.ivPhone);
            ivMsg = itemView.findViewById(R.id.iv_msg);
            cbFocus = itemView.findViewById(R.id.cbFocus);
        }

        /**
         * 自己的那一行不显示电话、聊天和关注
         */
        void bind(Activity activity, String name, String department, String headUrl, boolean isFocus, boolean isMine) {
            tvName.setText(name == null ? "" : name);
            // An empty or null department hides the line completely; bindPeople always passes
            // null, so staff rows never show it.
            if (TextUtils.isEmpty(department)) {
                tvDepartment.setVisibility(View.GONE);
            } else {
                tvDepartment.setVisibility(View.VISIBLE);
                tvDepartment.setText(department);
            }
            Glide.with(activity).load(headUrl).placeholder(R.drawable.default_man).error(R.drawable.default_man).into(ivAvatar);
            // One value controls all three actions so they show or hide together. It is set on
            // every bind because recycled rows move between the user's own row and other people's
            // rows.
            int actionVisibility = isMine ? View.GONE : View.VISIBLE;
            ivPhone.setVisibility(actionVisibility);
            ivMsg.setVisibility(actionVisibility);
            cbFocus.setVisibility(actionVisibility);
            // 先去掉旧的监听，避免 setChecked 回调到复用前的那一行
            cbFocus.setOnCheckedChangeListener(null);
            cbFocus.setChecked(isFocus);
        }

        /**
         * Takes StaffContactAdapter's listener type, so both StaffContactAdapter and StaffAdapter
         * (whose listener extends it) can pass theirs. The handlers are attached after bind
         * because bind clears the follow box's listener.
         */
        void bindPeople(Activity activity, final DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.PeopleAndCollectBean people,
                        String userId, final StaffContactAdapter.OnItemViewClickListener onItemViewClickListener) {
            bind(activity, people.getName(), null, people.getHeadUrl(), people.getIsCollect() == 1,
                    people.getUserId() != null && people.getUserId().equals(userId));
            ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        // An empty mobile number becomes null, so the listener receives either a
                        // non-empty number or null, never an empty string.
                        onItemViewClickListener.callPhone(TextUtils.isEmpty(people.getMobile()) ? null : people.getMobile());
                    }
                }
            });
            ivMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.startChat(people.getUserId(), people.getName());
                    }
                }
            });
            // Attached last so that the setChecked call inside bind cannot trigger addFocus; only
            // check changes after this point are reported.
            cbFocus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.addFocus(isChecked, people.getUserId());
                    }
                }
            });
        }
    }

    public interface OnItemViewClickListener extends StaffContactAdapter.OnItemViewClickListener {
        void onDepartmentItemClick(int pos, int parentId, String titleName);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
