/*
 * Shows a list of teachers. Each row has the teacher's name, a course-based avatar and a badge
 * controlled by getBzr, plus focus, message and phone controls. ViewHolder gets its views from
 * ButterKnife when it is created. onAdapterBindViewHolder fills them and wires the controls to two
 * listener interfaces that the host registers through setters. The current user's id is read from
 * cache once, when the adapter is built. Rows whose teacher id equals that id hide all three
 * controls.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kf5.sdk.system.utils.ToastUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.ui.adapter.ItemClickAdapter;
import com.ixsalio.http.model.StuTeacherBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherAdapter extends ItemClickAdapter<TeacherAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied. getItemCount and binding read it
     * directly, so the caller must notify the adapter after changing it.
     */
    private final List<StuTeacherBean.DataBean.TeachListBean> mTeacherList;
    private final Context mContext;

    private OnFocusCheckChangeListener onFocusCheckChangeListener;

    /**
     * This is read once, when the adapter is constructed. A later change to the cached id is not
     * seen by this adapter.
     */
    private String userId = CacheFactory.loadSpCache("user_id", String.class, null);

    public TeacherAdapter(Context context, List<StuTeacherBean.DataBean.TeachListBean> mTeacherList) {
        this.mContext = context;
        this.mTeacherList = mTeacherList;
    }

    @Override
    public void onAdapterBindViewHolder(ViewHolder holder, int position) {
        StuTeacherBean.DataBean.TeachListBean teachListBean = mTeacherList.get(position);
        holder.teacherName.setText(String.valueOf(teachListBean.getTeacherName()));
        // The badge shows only when getBzr is exactly 1. Both branches set visibility so that a
        // recycled row does not keep the previous teacher's badge.
        holder.tvBan.setVisibility(teachListBean.getBzr() == 1 ? View.VISIBLE : View.GONE);
        String courseName = teachListBean.getCourseName();
        // With no course name, the type text is cleared and the avatar is the layout's default.
        holder.teacherType.setText("");
        holder.ivAvatar.setImageResource(R.drawable.default_man);
        if (null != courseName){
            // The type label is the course name followed by "老师"; for example, "数学" shows as
            // "数学老师".
            holder.teacherType.setText(courseName + "老师");
            // Matching is by substring, and the first match wins. For example, a course named
            // "英语法语" shows the English icon. A name that matches none of these shows the
            // default avatar.
            if (courseName.contains("语文")){
                holder.ivAvatar.setImageResource(R.drawable.yuwen);
            }else if (courseName.contains("数学")){
                holder.ivAvatar.setImageResource(R.drawable.shuxue);
            }else if (courseName.contains("英语")){
                holder.ivAvatar.setImageResource(R.drawable.yingyu);
            }else if (courseName.contains("体育")){
                holder.ivAvatar.setImageResource(R.drawable.tiyu);
            }else if (courseName.contains("法语")){
                holder.ivAvatar.setImageResource(R.drawable.fayu);
            }else if (courseName.contains("化学")){
                holder.ivAvatar.setImageResource(R.drawable.huaxue);
            }else if (courseName.contains("科学")){
                holder.ivAvatar.setImageResource(R.drawable.kexue);
            }else if (courseName.contains("历史")){
                holder.ivAvatar.setImageResource(R.drawable.lishi);
            }else if (courseName.contains("生物")){
                holder.ivAvatar.setImageResource(R.drawable.shengwu);
            }else if (courseName.contains("思品")){
                holder.ivAvatar.setImageResource(R.drawable.sipin);
            }else if (courseName.contains("物理")){
                holder.ivAvatar.setImageResource(R.drawable.wuli);
            }else if (courseName.contains("西班牙语")){
                holder.ivAvatar.setImageResource(R.drawable.xibanyayu);
            }else if (courseName.contains("政治")){
                holder.ivAvatar.setImageResource(R.drawable.zhengzhi);
            }else if (courseName.contains("地理")){
                holder.ivAvatar.setImageResource(R.drawable.dili);
            }else if (courseName.contains("音乐")){
                holder.ivAvatar.setImageResource(R.drawable.yinyue);
            }else if (courseName.contains("心理")){
                holder.ivAvatar.setImageResource(R.drawable.xinli);
            }else if (courseName.contains("信息")){
                holder.ivAvatar.setImageResource(R.drawable.xinxi);
            }else if (courseName.contains("美术")){
                holder.ivAvatar.setImageResource(R.drawable.meishu);
            }else if (courseName.contains("书法")){
                holder.ivAvatar.setImageResource(R.drawable.shufa);
            }
        }

        // This compares the cached current user id with the teacher id. The current user's own row
        // offers no focus, chat or call.
        if (userId.equals(teachListBean.getTeaid())) {
            holder.cbFocus.setVisibility(View.GONE);
            holder.ivMsg.setVisibility(View.GONE);
            holder.ivPhone.setVisibility(View.GONE);
        } else {
            // recycled holders may still have these hidden
            holder.cbFocus.setVisibility(View.VISIBLE);
            holder.ivMsg.setVisibility(View.VISIBLE);
            holder.ivPhone.setVisibility(View.VISIBLE);
        }
        // drop the listener of a previous binding so setChecked does not report for the wrong item
        holder.cbFocus.setOnCheckedChangeListener(null);
        // Any nonzero collect flag counts as checked. For example, 2 checks the box the same as 1.
        holder.cbFocus.setChecked(teachListBean.getCollectFlag() != 0 ? true : false);
        holder.cbFocus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The position and teacher id are those captured when the row was bound. The focus
                // listener must be set before the user can toggle a box.
                onFocusCheckChangeListener.onCheckChange(position, isChecked, teachListBean.getTeaid());
            }
        });

        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty number shows a toast and never reaches the listener.
                if (TextUtils.isEmpty(teachListBean.getTeacherMobiel())){
                    ToastUtil.showToast(mContext, "老师电话为空");
                }else {
                    onItemViewClickListener.onCallClick(position, teachListBean.getTeacherMobiel());
                }
            }
        });

        holder.ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat callback receives the teacher id and name taken from the bound item.
                onItemViewClickListener.onChatClick(position, teachListBean.getTeaid(), teachListBean.getTeacherName());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Inflating against
        // the parent still applies its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_teacher_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mTeacherList.size();
    }

    /**
     * This is an inner class, so each holder keeps a reference to the adapter. Its fields stay
     * package-visible so the generated binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircleImageView ivAvatar;
        @BindView(R.id.teacher_type)
        TextView teacherType;
        @BindView(R.id.tvBan)
        TextView tvBan;
        @BindView(R.id.teacher_name)
        TextView teacherName;
        @BindView(R.id.iv_msg)
        ImageView ivMsg;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.cbFocus)
        CheckBox cbFocus;

        public ViewHolder(View itemView) {
            super(itemView);
            // This runs TeacherAdapter$ViewHolder_ViewBinding, which fills every @BindView field.
            // It throws if the layout lacks one of the ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The host implements this to save or remove a focus. isChecked is the box's new state.
     */
    public interface OnFocusCheckChangeListener {
        void onCheckChange(int position, boolean isChecked, String teaId);
    }

    public void setOnFocusCheckChangeListener(OnFocusCheckChangeListener onFocusCheckChangeListener) {
        this.onFocusCheckChangeListener = onFocusCheckChangeListener;
    }

    /**
     * The row click handlers call this without a null check, so it must be set before a phone or
     * message icon can be tapped.
     */
    private OnItemViewClickListener onItemViewClickListener;

    public interface OnItemViewClickListener {
        void onCallClick(int position, String phone);

        void onChatClick(int position, String teaId, String teacherName);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
