/*
 * Binds one blocked-user row: name, round avatar, a media badge or gender icon, a role-specific
 * subtitle and an optional signature. Each visibility is set in every branch, so rebinding a
 * recycled row with a non-null user overwrites all of them.
 */
package com.belnevia.wisedu.campus.activity.adatper.recyclerview;

import android.widget.TextView;

import com.module.basis.util.string.StringUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.model.UserComplete;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

public class BlackListDelegate implements ItemViewDelegate<UserComplete> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.blacklist_item;
    }

    @Override
    public boolean isForViewType(UserComplete item, int position) {
        // Accepts every item, so it is the only row type BlackListAdapter needs.
        return true;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, UserComplete item, int position) {
        if (item != null) {
            holder.setText(R.id.name_tv, item.getDisplayName());
            holder.loadRoundImage(item.getImg(), R.id.user_head_icon, item.getUserRole(), item.getGender());
            // Media accounts show the media badge instead of a gender icon; for others the female
            // branch and the default branch load different fixed drawable resources.
            if ("MEDIA".equals(item.getUserRole())) {
                holder.setVisible(R.id.media_flag, true);
                holder.setVisible(R.id.user_gender_icon, false);
            } else {
                holder.setVisible(R.id.media_flag, false);
                holder.setVisible(R.id.user_gender_icon, true);
                if ("FEMALE".equals(item.getGender())) {
                    holder.loadImage("drawable://2131234396", R.id.user_gender_icon);
                } else {
                    holder.loadImage("drawable://2131233491", R.id.user_gender_icon);
                }
            }
            if ("STUDENT".equals(item.getUserRole())) {  //学生
                if (StringUtil.isNotEmpty(item.getGrade())) {    //2017级 财政与金融
                    // A four-character grade is shortened in place on the item, e.g. "2017"
                    // becomes "17" and shows as "17级 " plus the academy; the stored value then has
                    // two characters, so a later bind does not trim it again.
                    if (item.getGrade().length() == 4) {
                        item.setGrade(item.getGrade().substring(2));
                    }
                    holder.setVisible(R.id.grade_tv, true);
                    holder.setText(R.id.grade_tv, item.getGrade() + "级" + " " + item.getAcademy());
                } else {
                    holder.setVisible(R.id.grade_tv, false);
                }
            } else if ("TEACHER".equals(item.getUserRole())) {  //教师
                if (StringUtil.isNotEmpty(item.getDepart())) {    //学院
                    holder.setVisible(R.id.grade_tv, true);
                    holder.setText(R.id.grade_tv, item.getDepart());
                } else {
                    holder.setVisible(R.id.grade_tv, false);
                }
            } else {
                holder.setVisible(R.id.grade_tv, false);
            }

            //签名
            if (StringUtil.isNotEmpty(item.getSignature())) {
                holder.setVisible(R.id.signature_tv, true);
                holder.setText(R.id.signature_tv, item.getSignature());
            } else {
                holder.setVisible(R.id.signature_tv, false);
            }

            TextView mUserName = holder.getView(R.id.name_tv);
            // Leaves 115dp beside the name: at 1080px and density 3 the name may use at most 1080
            // - 345 = 735px.
            int nameMaxW = UIUtils.getScreenWidth() - UIUtils.dip2px(115);
            mUserName.setMaxWidth(nameMaxW);
        }
    }
}
