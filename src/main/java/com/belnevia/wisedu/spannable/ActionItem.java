/*
 * Holds one popup menu entry: a title and the drawable resolved from a resource id when the item
 * is built.
 */
package com.belnevia.wisedu.spannable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 弹出菜单中的一项：文字和图标
 */
public class ActionItem {

    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context context, String title, int drawableId) {
        this.mTitle = title;
        this.mDrawable = ContextCompat.getDrawable(context, drawableId);
    }
}
