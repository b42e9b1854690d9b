/*
 * Lists group chats with head image, name and a follow checkbox whose state comes from a separate
 * list of followed groups. On each bind, getFocusGroupIds collects the followed groups' numeric
 * ids, and a group shows as followed when its id is among them. Row and message taps open the
 * chat. Checkbox changes report the position, the new state and that id snapshot. Both go through
 * an OnItemViewClickListener set by the owner.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.ixsalio.http.model.GourpListBean;
import com.ixsalio.http.model.MyFocusListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表：群头像、群名称、关注开关，点击进入群聊
 */
public class GroupChatAdapter extends RecyclerView.Adapter<StaffAdapter.ContactHolder> {

    private final Activity mActivity;
    private final List<GourpListBean.RowsBean> mGroups;
    private final List<MyFocusListBean.DatasBean.ChatCollectBean.GroupsBean> mFocusGroups;
    private OnItemViewClickListener onItemViewClickListener;

    public GroupChatAdapter(Activity activity, List<GourpListBean.RowsBean> groups,
                            List<MyFocusListBean.DatasBean.ChatCollectBean.GroupsBean> focusGroups) {
        this.mActivity = activity;
        this.mGroups = groups;
        // Both lists are kept by reference, so changes the caller makes to them appear on the next
        // bind.
        this.mFocusGroups = focusGroups;
    }

    /**
     * 已关注的群id，每次绑定时按当前关注列表重新计算
     */
    private List<Integer> getFocusGroupIds() {
        // A fresh list is built on every call, and contains() later matches ids by Integer
        // equality, so they compare by value.
        List<Integer> ids = new ArrayList<>();
        for (MyFocusListBean.DatasBean.ChatCollectBean.GroupsBean group : mFocusGroups) {
            ids.add(group.getId());
        }
        return ids;
    }

    @NonNull
    @Override
    public StaffAdapter.ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StaffAdapter.ContactHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StaffAdapter.ContactHolder holder, int position) {
        final GourpListBean.RowsBean group = mGroups.get(position);
        // This snapshot is also the list passed to onFocusCheckListener, so a handler sees the
        // followed ids as of this bind.
        final List<Integer> focusGroupIds = getFocusGroupIds();
        holder.bind(mActivity, group.getNameGroup(), null, group.getHeadUrl(), focusGroupIds.contains(group.getId()), false);
        // 群没有电话
        holder.ivPhone.setVisibility(View.GONE);
        View.OnClickListener chatListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    // The numeric id is sent as a String, and the group's conversation id is the
                    // last argument.
                    onItemViewClickListener.onStartChatClickListener(position, String.valueOf(group.getId()), group.getNameGroup(), group.getGroupId());
                }
            }
        };
        // One listener serves both the whole row and the message icon, so both open the same chat.
        holder.itemView.setOnClickListener(chatListener);
        holder.ivMsg.setOnClickListener(chatListener);
        // Both checking and unchecking are reported; the listener receives the new state and
        // decides what to do with it.
        holder.cbFocus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onFocusCheckListener(position, isChecked, focusGroupIds);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    public interface OnItemViewClickListener {
        void onFocusCheckListener(int pos, boolean isChecked, List<Integer> focusGroupIdList);

        void onStartChatClickListener(int pos, String groupId, String groupName, String conversionId);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
