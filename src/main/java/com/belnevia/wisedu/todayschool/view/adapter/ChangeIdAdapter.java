/*
 * Adapter for the identity list shown in SwitchIdFragment: each row shows a nickname, plus a
 * marker for the default identity. An editing flag and an animation time, both set from outside,
 * decide on each bind whether a non-default row shows its delete icon and whether the icon slides
 * in. Row taps and delete taps go to an OnOptionClickListener with the row's position at click
 * time.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.view.fragment.SwitchIdFragment;
import com.ixsalio.http.model.IdentityBean;

import java.util.List;

/**
 * 身份列表：显示昵称和当前身份标记；编辑状态下左侧滑出删除按钮
 */
public class ChangeIdAdapter extends RecyclerView.Adapter<ChangeIdAdapter.ViewHolder> {

    private final SwitchIdFragment mFragment;
    /**
     * Held by reference, so changes the caller makes to this list appear on the next bind.
     */
    private final List<IdentityBean.DatasBean.ListBean> mIdentities;
    private OnOptionClickListener optionClickListener;
    private boolean isEditing = false;
    /**
     * 删除按钮滑入滑出的动画时长，0 表示不做动画
     */
    private int animationTime = 0;

    public ChangeIdAdapter(SwitchIdFragment fragment, List<IdentityBean.DatasBean.ListBean> identities) {
        this.mFragment = fragment;
        this.mIdentities = identities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row with the fragment's activity as context.
        return new ViewHolder(LayoutInflater.from(mFragment.getNotNullActivity()).inflate(R.layout.layout_change_id_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        IdentityBean.DatasBean.ListBean identity = mIdentities.get(position);
        // A null nickname is shown as an empty string.
        holder.tvName.setText(identity.getNickName() == null ? "" : identity.getNickName());
        // Only the value 1 marks the default identity; any other value is treated as not default.
        boolean isDefault = identity.getIsDefault() == 1;
        holder.tvDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        // 当前身份不能删除
        boolean showDelete = isEditing && !isDefault;
        // Read before the new visibility is set, so the slide plays only when the icon goes from
        // hidden to shown. That happens, for example, on the first bind after editing turns on,
        // but not on later rebinds while the icon is already visible.
        int oldVisibility = holder.ivDelete.getVisibility();
        holder.ivDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        if (animationTime > 0 && showDelete && oldVisibility != View.VISIBLE) {
            // Moves the icon from one of its own widths to the left into its place over
            // animationTime milliseconds; 300 gives a 0.3 s slide.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(animationTime);
            holder.ivDelete.startAnimation(animation);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionClickListener != null) {
                    // getAdapterPosition is read at click time, so the position stays current
                    // after rows move. It can be RecyclerView.NO_POSITION if the row has just been
                    // removed.
                    optionClickListener.onClickItem(v, holder.getAdapterPosition());
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionClickListener != null) {
                    optionClickListener.onClickDel(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mIdentities.size();
    }

    public boolean isEditing() {
        return isEditing;
    }

    /**
     * Only sets the flag; rows show the change when they are next bound.
     */
    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    /**
     * In milliseconds; a value of 0 or less turns the slide off.
     */
    public void setAnimationTime(int animationTime) {
        this.animationTime = animationTime;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDefault;
        ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDefault = itemView.findViewById(R.id.tv_default);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface OnOptionClickListener {
        void onClickItem(View view, int position);

        void onClickDel(View view, int position);
    }

    public void setOptionClickListener(OnOptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }
}
