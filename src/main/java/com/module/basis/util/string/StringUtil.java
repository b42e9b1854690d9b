/*
 * String helpers: an emptiness test and a letter-spacing effect built from scaled no-break spaces.
 */
package com.module.basis.util.string;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 字符串非空
     */
    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 在每两个字符之间插入一个不换行空格，并按spacing横向缩放该空格，实现字间距
     *
     * @param spacing 间距，0为默认(空格宽度缩放到极小)
     * @param text    原文字
     */
    public static CharSequence applySpacing(float spacing, String text) {
        // Null becomes an empty string, and a single character has no gap to widen, so it is
        // returned as is.
        if (text == null || text.length() <= 1) {
            return text == null ? "" : text;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                builder.append('\u00A0');
            }
        }
        SpannableString spannable = new SpannableString(builder);
        // 插入的空格在奇数位置
        for (int i = 1; i < builder.length(); i += 2) {
            // Each space gets width factor (spacing+1)/10, so spacing 0 gives 0.1 and spacing 9
            // gives a full-width space. For abc the spaces sit at indexes 1 and 3.
            spannable.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
