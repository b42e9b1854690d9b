/*
 * Renders user tags from a list of UserTag. One method shows the icon of the first tag in one
 * fixed category on an ImageView, and the other fills a container with a single outlined label for
 * the first tag in another fixed category. Both compare tagCategoryName with a literal string and
 * stop at the first match, so later matches in the list are ignored. The label colour comes from
 * the tag's tagTone hex, falls back to black, and is used for both the text and the outline drawn
 * by getBackgroundDrawable.
 */
package com.belnevia.wisedu.user.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.basis.comm.publicclazz.UserTag;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.sdk.utils.ListUtils;
import com.belnevia.wisedu.R;

import java.util.List;

public class UserTagUtil {

    /**
     * 设置红人标签
     *
     * @param redView 控件
     * @param tags    标签列表
     */
    public static void setRedUserTag(ImageView redView, List<UserTag> tags) {
        // The view is only ever made visible here; with an empty list or no match it keeps
        // whatever visibility it had.
        if (!ListUtils.isEmpty(tags)) {
            for (UserTag ut : tags) {
                if (TextUtils.equals("\u7ea2\u4eba", ut.tagCategoryName)) {
                    redView.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.displayHeadSwear(ut.smallIcon, redView);
                    break;
                }
            }
        }
    }

    public static void setUserTags(Context context, LinearLayout userTagsContainer, List<UserTag> userTags) {
        if (ListUtils.isEmpty(userTags)) {
            userTagsContainer.setVisibility(View.GONE);
            return;
        }
        userTagsContainer.setVisibility(View.VISIBLE);
        // Clears labels from a previous call, so binding the same container again does not stack
        // them.
        userTagsContainer.removeAllViews();
        for (UserTag tagBean : userTags) {
            if (TextUtils.equals("\u804c\u52a1", tagBean.tagCategoryName)) {
                final View convertView = LayoutInflater.from(context).inflate(R.layout.user_tag_item_for_circle, null);
                LinearLayout tagFrame = (LinearLayout) convertView.findViewById(R.id.tag_frame);
                TextView tagName = (TextView) convertView.findViewById(R.id.tag_name);
                int tagColor;
                try {
                    // tagTone is taken without a leading "#", so "FF6600" becomes "#FF6600"; a
                    // malformed value makes parseColor throw IllegalArgumentException, and the
                    // colour falls back to black.
                    if (TextUtils.isEmpty(tagBean.tagTone)) {
                        tagColor = Color.parseColor("#000000");
                    } else {
                        tagColor = Color.parseColor("#".concat(tagBean.tagTone));
                    }
                } catch (IllegalArgumentException e) {
                    tagColor = Color.parseColor("#000000");
                }
                String name = tagBean.name;
                if (!TextUtils.isEmpty(name)) {
                    // Names over six characters keep the first six plus "...", so a nine-character
                    // name shows six characters and the dots.
                    if (name.length() <= 6) {
                        tagName.setText(name);
                    } else {
                        String trunkName = name.substring(0, 6);
                        tagName.setText(trunkName + "...");
                    }
                }
                tagName.setTextColor(tagColor);
                tagFrame.setBackgroundDrawable(getBackgroundDrawable(tagColor));
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p.setMargins(UIUtils.dip2px(5), 0, 0, 0);
                userTagsContainer.addView(convertView, p);
                // Only the first matching tag is added; if none matches, the container stays
                // visible but empty.
                break;
            }
        }
    }

    /**
     * Draws a 1dp outline in the tag colour with 6dp rounded corners and sets no fill colour.
     */
    public static GradientDrawable getBackgroundDrawable(int tagColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(UIUtils.dip2px(1), tagColor);
        drawable.setCornerRadius(UIUtils.dip2px(6));
        return drawable;
    }


}
