/*
 * Shows group members in a RecyclerView, one row per entry of the list passed in, with the
 * member's name and an avatar loaded by Glide. Binding reads the list by position. A tap on a row
 * reports its position and the member's user id to the listener set through
 * setOnItemViewClickListener; with no listener set, taps do nothing.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnevia.wisedu.R;
import com.ixsalio.http.model.GroupDetailBean;

import java.util.ArrayList;

/**
 * 群成员宫格：头像和名字，点击查看成员资料
 */
public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.ViewHolder> {

    private final Activity mActivity;
    /**
     * Held by reference, not copied, so getItemCount and binding see the caller's later changes
     * once the adapter is notified.
     */
    private final ArrayList<GroupDetailBean.DatasBean.MembersBean> mMembers;
    /**
     * Optional, and read when a tap happens rather than at bind time, so a listener set after rows
     * are bound still receives their taps.
     */
    private OnItemViewClickListener onItemViewClickListener;

    public GroupMembersAdapter(Activity activity, ArrayList<GroupDetailBean.DatasBean.MembersBean> members) {
        this.mActivity = activity;
        this.mMembers = members;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_group_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GroupDetailBean.DatasBean.MembersBean member = mMembers.get(position);
        holder.tvName.setText(member.getName() == null ? "" : member.getName());
        // The default avatar shows while loading and again when the URL is null or fails to load,
        // so a reused row does not go on showing the previous member's picture.
        Glide.with(mActivity).load(member.getHeadUrl()).placeholder(R.drawable.default_man).error(R.drawable.default_man).into(holder.ivAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onItemClick(position, member.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMembers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemViewClickListener {
        void onItemClick(int pos, String showUserId);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
