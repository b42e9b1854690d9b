// Stand-in for com.kf5.sdk.system.utils.CustomTextView of the KF5 SDK (not served): only the member the app calls.
package com.kf5.sdk.system.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

public class CustomTextView {

    /** 显示文字并把网址/邮箱等(linkifyMask)变为可点击链接，链接不带下划线 */
    public static void stripUnderlines(Context context, TextView textView, String content, int linkifyMask) {
        Spannable spannable = new SpannableString(content == null ? "" : content);
        Linkify.addLinks(spannable, linkifyMask);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
