/*
 * Decorates post text in place. Topic runs between two # marks get a colour span, and bracketed
 * names found in the emoji map become image spans. Both methods change and return the same
 * SpannableString, so they can be chained on one instance.
 */
package com.belnevia.wisedu.user.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.module.basis.util.ui.UIUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动态文字处理：话题 #xxx# 着色，表情名 [xxx] 换成表情图
 */
public class SpanStringUtils {

    /**
     * A topic is #, at least one character other than # or a newline, then a closing #. For
     * "#a#b#" only "#a#" matches, because find resumes after the first match.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#\\n]+#");
    /**
     * A name is a bracketed run with no brackets inside, so "[[x]]" yields only "[x]".
     */
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final int TOPIC_COLOR = Color.parseColor("#52c7ca");

    /**
     * 话题文字 #xxx# 显示为主题色
     */
    public static SpannableString getTopicContent(SpannableString spannableString) {
        Matcher matcher = TOPIC.matcher(spannableString);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(TOPIC_COLOR), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 表情名 [xxx] 在表情表中时替换为表情图
     */
    public static SpannableString getEmotionContent(SpannableString spannableString) {
        Map<String, Integer> emojiMap = EmojiUtil.getEmojiMap();
        if (emojiMap.isEmpty()) {
            return spannableString;
        }
        // Every matched emoji is drawn as an 18 dp square, converted to pixels once before the
        // loop.
        int size = UIUtils.dip2px(18);
        Matcher matcher = EMOTION.matcher(spannableString);
        while (matcher.find()) {
            Integer resId = emojiMap.get(matcher.group());
            // Names missing from the map, or mapped to 0, stay as plain text.
            if (resId == null || resId == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(UIUtils.getContext(), resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
