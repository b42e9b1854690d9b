/*
 * Flattens the user's followed groups, teachers, parents and students into one list of Row
 * objects, with a section title before each non-empty section. Title rows and contact rows use two
 * view types. Contact rows reuse StaffAdapter.ContactHolder, and their phone, message and follow
 * controls report to an OnItemViewClickListener set by the owner. Each Row keeps two ids: one
 * passed when unfollowing and one passed when opening a chat. For groups these differ; for people
 * both are the collected user id.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kf5.sdk.system.utils.ToastUtil;
import com.belnevia.wisedu.R;
import com.ixsalio.http.model.MyFocusListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注：按 群聊、老师、家长、学生 分组显示，可打电话、聊天、取消关注。
 * 类型：G 群，T 老师，P 家长，S 学生
 */
public class FocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types; a row is a title exactly when its type is null.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private final Activity mActivity;
    /**
     * 展开后的行：标题行只有 title，其余行带类型、id、名字、电话、头像
     */
    private final List<Row> mRows = new ArrayList<>();
    private OnItemViewClickListener onItemViewClickListener;

    /**
     * All four lists must be non-null, since size() is called on each. Sections are appended in a
     * fixed order (groups, teachers, parents, students), and empty lists are skipped. For example,
     * one group and two teachers give five rows: group title, group, teacher title, teacher,
     * teacher.
     */
    public FocusAdapter(Activity activity, List<MyFocusListBean.DatasBean.ChatCollectBean.FamilysBean> familys,
                        List<MyFocusListBean.DatasBean.ChatCollectBean.GroupsBean> groups,
                        List<MyFocusListBean.DatasBean.ChatCollectBean.TeachersBean> teachers,
                        List<MyFocusListBean.DatasBean.ChatCollectBean.StudentsBean> students) {
        this.mActivity = activity;
        if (groups.size() > 0) {
            mRows.add(Row.title("群聊"));
            for (MyFocusListBean.DatasBean.ChatCollectBean.GroupsBean group : groups) {
                // 取消关注用群的数字id，聊天用会话id
                mRows.add(new Row("G", String.valueOf(group.getId()), group.getGroupId(), group.getNameGroup(), null, group.getHeadUrl()));
            }
        }
        if (teachers.size() > 0) {
            mRows.add(Row.title("老师"));
            for (MyFocusListBean.DatasBean.ChatCollectBean.TeachersBean teacher : teachers) {
                // Person rows use the collected user id both for unfollowing and for chat.
                mRows.add(new Row("T", teacher.getCollectUserId(), teacher.getCollectUserId(), teacher.getName(), teacher.getMobile(), teacher.getHeadUrl()));
            }
        }
        if (familys.size() > 0) {
            mRows.add(Row.title("家长"));
            for (MyFocusListBean.DatasBean.ChatCollectBean.FamilysBean family : familys) {
                mRows.add(new Row("P", family.getCollectUserId(), family.getCollectUserId(), family.getName(), family.getMobile(), family.getHeadUrl()));
            }
        }
        if (students.size() > 0) {
            mRows.add(Row.title("学生"));
            for (MyFocusListBean.DatasBean.ChatCollectBean.StudentsBean student : students) {
                mRows.add(new Row("S", student.getCollectUserId(), student.getCollectUserId(), student.getName(), student.getMobile(), student.getHeadUrl()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only Row.title builds a row with a null type.
        return mRows.get(position).type == null ? TYPE_TITLE : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.layout_focus_title_item, parent, false));
        }
        // Contact rows use the same holder and layout as the staff list.
        return new StaffAdapter.ContactHolder(inflater.inflate(R.layout.layout_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Row row = mRows.get(position);
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tvTitle.setText(row.name);
            return;
        }
        StaffAdapter.ContactHolder contactHolder = (StaffAdapter.ContactHolder) holder;
        // The name and head URL come from the row; the other arguments are the same for every
        // contact row.
        contactHolder.bind(mActivity, row.name, null, row.headUrl, true, false);
        // Groups have no phone number, so their phone icon is hidden.
        if ("G".equals(row.type)) {
            contactHolder.ivPhone.setVisibility(View.GONE);
        }
        contactHolder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null number stops at a toast and never reaches callPhone.
                if (TextUtils.isEmpty(row.mobile)) {
                    ToastUtil.showToast(mActivity, "电话号码为空");
                } else if (onItemViewClickListener != null) {
                    onItemViewClickListener.callPhone(row.mobile);
                }
            }
        });
        contactHolder.ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    // For groups, the chat id is the conversation id, not the numeric id used for
                    // unfollowing.
                    onItemViewClickListener.openChat(row.type, row.chatId, row.name);
                }
            }
        });
        // 列表里都是已关注的，取消勾选即取消关注，成功后页面重新加载
        contactHolder.cbFocus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked && onItemViewClickListener != null) {
                    onItemViewClickListener.deleteFocus(position, row.type, row.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        TitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_section_title);
        }
    }

    /**
     * Immutable display record; title rows carry only name.
     */
    private static class Row {
        final String type;
        final String id;
        final String chatId;
        final String name;
        final String mobile;
        final String headUrl;

        Row(String type, String id, String chatId, String name, String mobile, String headUrl) {
            this.type = type;
            this.id = id;
            this.chatId = chatId;
            this.name = name;
            this.mobile = mobile;
            this.headUrl = headUrl;
        }

        static Row title(String title) {
            return new Row(null, null, null, title, null, null);
        }
    }

    public interface OnItemViewClickListener {
        void callPhone(String mobile);

        void deleteFocus(int pos, String type, String id);

        void openChat(String type, String id, String name);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
