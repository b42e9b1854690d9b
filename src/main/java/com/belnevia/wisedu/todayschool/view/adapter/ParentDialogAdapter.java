/*
 * Binds one student's family members in a dialog list: nickname, an avatar picked from relation
 * words in the nickname, and per-row follow, call and message controls. The current user's id is
 * read once from cache in the constructor and is compared against each row. Call and message taps
 * go to OnItemViewClickListener, and follow toggles go to OnFocusCheckChangeListener. Neither
 * listener is null-checked, so the host must set both before the user can tap a row.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.ixsalio.http.model.StuTeacherBean;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class ParentDialogAdapter extends BaseQuickAdapter<StuTeacherBean.DataBean.StudentListBean.UserFamilyListBean,BaseViewHolder> {
    /**
     * Cached user id, loaded once with a null default.
     */
    private String userId;

    public ParentDialogAdapter(int layoutResId, @Nullable List<StuTeacherBean.DataBean.StudentListBean.UserFamilyListBean> data) {
        super(layoutResId, data);
        this.userId = CacheFactory.loadSpCache("user_id", String.class, null);


    }

    @Override
    protected void convert(BaseViewHolder helper, StuTeacherBean.DataBean.StudentListBean.UserFamilyListBean item) {
        helper.setText(R.id.tvParent,item.getNickName());
        helper.getView(R.id.ivPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + item.getPhone());
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });
        String nickName = item.getNickName();
        // The first matching word wins. Both grandfathers share one icon and both grandmothers
        // another. A nickname with no listed word leaves the avatar untouched here.
        if (nickName.contains("爷爷")){
            helper.setImageResource(R.id.ivAvatar,R.drawable.yeye);
        }else if (nickName.contains("奶奶")){
            helper.setImageResource(R.id.ivAvatar,R.drawable.nainai);
        }else if (nickName.contains("外公")){
            helper.setImageResource(R.id.ivAvatar,R.drawable.yeye);
        }else if (nickName.contains("外婆")){
            helper.setImageResource(R.id.ivAvatar,R.drawable.nainai);
        }else if (nickName.contains("爸爸")){
            helper.setImageResource(R.id.ivAvatar,R.drawable.baba);
        }else if (nickName.contains("妈妈")){
            helper.setImageResource(R.id.ivAvatar,R.drawable.mama);
        }else if (nickName.contains("其他")){
            helper.setImageResource(R.id.ivAvatar,R.drawable.qitanan);
        }

        // The current user's own row hides follow, call and message controls. Other rows show them
        // again, since a recycled row may have hidden them.
        if (userId.equals(item.getUserId())){
            helper.setVisible(R.id.cbFocus,false);
            helper.setVisible(R.id.ivPhone,false);
            helper.setVisible(R.id.iv_msg,false);
        }else {
            helper.setVisible(R.id.cbFocus,true);
            helper.setVisible(R.id.ivPhone,true);
            helper.setVisible(R.id.iv_msg,true);
        }
        helper.getView(R.id.ivPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the member's phone number to the host.
                onItemViewClickListener.onCall(item.getPhone());
            }
        });
        helper.getView(R.id.iv_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the member's user id and nickname so the host can open a chat.
                onItemViewClickListener.onChat(item.getUserId(), item.getNickName());
            }
        });

        CheckBox checkBox = helper.getView(R.id.cbFocus);
        // The previous row's listener is cleared before the checked state is set, so it is not
        // fired by recycling; requires setOnFocusCheckChangeListener before any toggle.
        checkBox.setOnCheckedChangeListener(null);
        // Any non-zero collect flag counts as followed, not only 1.
        checkBox.setChecked(item.getCollectFlag() != 0);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the new state with the member's id and nickname. The row's item data is
                // not changed here.
                onFocusCheckChangeListener.onCheckChange(isChecked, item.getUserId(), item.getNickName());
            }
        });
    }

    public interface OnFocusCheckChangeListener{
        void onCheckChange(boolean isFocus, String userId, String nickName);
    }

    /**
     * Set through setOnFocusCheckChangeListener and called on every follow toggle.
     */
    private OnFocusCheckChangeListener onFocusCheckChangeListener;

    public void setOnFocusCheckChangeListener(OnFocusCheckChangeListener onFocusCheckChangeListener) {
        this.onFocusCheckChangeListener = onFocusCheckChangeListener;
    }

    public interface OnItemViewClickListener{
        void onChat(String userId, String nickName);

        void onCall(String phone);
    }

    private OnItemViewClickListener onItemViewClickListener;

    /**
     * Registers the handler that every bound row uses for its call and message buttons.
     */
    public void setOnItemClickListener(OnItemViewClickListener onItemClickListener) {
        onItemViewClickListener = onItemClickListener;
    }

}
