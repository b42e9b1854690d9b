/*
 * Tracks @-mentions typed into an EditText and renders mentions, a pin icon, topics and emoji in a
 * feed item's text. listen attaches a TextWatcher that stores the text before and after each
 * change in static fields. When a deletion of more than one character removes a mention, it drops
 * the matching entry from the shared static atPeopleList; getAtPeopleList hands out a copy of that
 * list. getAtContent builds a SpannableString with colored clickable spans over every "@name", and
 * ClickableMovementMethod turns taps on those spans into clicks.
 */
package com.belnevia.wisedu.plus.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.plus.model.AtPeople;
import com.belnevia.wisedu.user.utils.SpanStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtUtils {

    public static final String TAG = "AtUtils";
    public static final int REQUEST_AT_PEOPLE = 0x30;

    public static final String USER = "user";

    /**
     * Static, so every EditText passed to listen shares the same before and after text and the
     * same mention list.
     */
    private static String beforeText;
    private static String afterText;
    private static int insertWhere;

    private final static List<AtPeople> atPeopleList = new ArrayList<>();
    private static boolean isProcessing = false;

  /**
   * 获取删除的是第几个@
   */
  private static int deleteWhich(String beforeText, String afterText) {
        // Collects mentions from both texts and compares them pairwise, ignoring case, from the
        // first one. It returns the first index where they differ, or the number of remaining
        // mentions when the removed one was last. Example: before "@Tom @Ann " gives ["@Tom ",
        // "@Ann "]; deleting "@Tom " leaves ["@Ann "], which differs at index 0, so it returns 0.
        List<String> beforeAtList = new ArrayList<>();
        List<String> afterAtList = new ArrayList<>();
        // A mention is "@" followed by characters other than "@", ending at the last whitespace
        // before the next "@" or the end. "@Tom hi @Ann " therefore yields "@Tom hi " and "@Ann ".
        Pattern pattern = Pattern.compile("@[^@]+\\s");
        Matcher matcher = pattern.matcher(beforeText);
        while (matcher.find()) {
            LogUtils.d(TAG, matcher.group());
            beforeAtList.add(matcher.group());
        }
        matcher = pattern.matcher(afterText);
        while (matcher.find()) {
            LogUtils.d(TAG, "-: " + matcher.group());
            afterAtList.add(matcher.group());
        }

        int size = afterAtList.size();
        for (int i = 0; i < size; i++) {
            String after = afterAtList.get(i);
            String before = beforeAtList.get(i);
            if (!after.equalsIgnoreCase(before))
                return i;
        }
        return afterAtList.size();
    }


    /**
     * 引入监听
     */
    public static void listen(final Activity activity, EditText editText) {
        // Each call starts a fresh mention list for the new input.
        atPeopleList.clear();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(TAG, "onTextChanged=" + s + ",start=" + start + ",count=" + count + ",before=" + before);
                afterText = s.toString();
                // Changes are examined only while isProcessing is false.
                if (!isProcessing) {
                    // insert one
                    if (count == 1) {
                        // count == 1 means exactly one character was inserted at start; typing "@"
                        // at offset 4 stores 5, the position just after it.
                        String input = afterText.substring(start, start + count);
                        LogUtils.d(TAG, "input=" + input);
                        if (input.equalsIgnoreCase("@"))
                            insertWhere = start + 1;
                    }
                    // delete one
                    if (count == 0 && before > 1) {
                        final int which = deleteWhich(beforeText, afterText);
                        LogUtils.d(TAG, "删除了第" + which + "个@");
                        // The index is checked so that a removed mention with no entry in the list
                        // changes nothing.
                        if (which < atPeopleList.size())
                            atPeopleList.remove(which);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

  /**
   * 获取@用户列表
   */
  public static List<AtPeople> getAtPeopleList() {
        // A copy, so callers can change the returned list without touching the tracked mentions.
        ArrayList<AtPeople> atPeople = new ArrayList<>(atPeopleList.size());
        atPeople.addAll(atPeopleList);
        return atPeople;
    }

  public static SpannableString getAtContent(final FreshItem freshItem) {
        String target = freshItem.content;
        if (freshItem.isTop) {
            // The "顶" character is a placeholder at index 0 that the ImageSpan below draws as the
            // pin icon.
            target = "顶" + (target == null ? "" : target);
        }
        if (TextUtils.isEmpty(target)) {
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(target);

        // 判断是否置顶
        if (freshItem.isTop) {
            Drawable drawable = ContextCompat.getDrawable(UIUtils.getContext(), R.drawable.ding);
            // The icon is sized to 15dp square, converted to pixels for the current screen.
            drawable.setBounds(0, 0, UIUtils.dip2px(15), UIUtils.dip2px(15));
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (freshItem.getAtUsers() == null || freshItem.getAtUsers().size() <= 0) {
            // Without mentioned users, only topic and emoji spans are added, in the same order as
            // the final return.
            return SpanStringUtils.getEmotionContent(SpanStringUtils.getTopicContent(spannableString));
        }

        final int linkColor = Color.parseColor("#52c7ca");
        for (AtPeople atPeople : freshItem.getAtUsers()) {
            final String name = atPeople.getUserName();

            // Every occurrence of "@name" gets a span covering the "@" and the name. Example: in
            // "hi @Ann!" with name "Ann", start is 3 and end 3 + 1 + 3 = 7, covering "@Ann". The
            // next search begins at end, and the loop stops when indexOf returns -1.
            int start = target.indexOf("@" + name);
            int end = name.length() + start + 1;
            while (start >= 0) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(linkColor);
                        // Mentions are drawn in the link color without an underline.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        freshItem.getAtPeopleByName(name);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = target.indexOf("@" + name, end);
                end = name.length() + start + 1;
            }
        }
        return SpanStringUtils.getEmotionContent(SpanStringUtils.getTopicContent(spannableString));
    }

    /**
     * java: 实现TextView中 有行为的（Clicklable）区域 的扩大反馈
     */
  public static class ClickableMovementMethod extends BaseMovementMethod {

    /**
     * Created lazily on the first getInstance call and shared by every TextView that uses it.
     */
    private static ClickableMovementMethod sInstance;

    public static ClickableMovementMethod getInstance() {
      if (sInstance == null) {
        sInstance = new ClickableMovementMethod();
      }
      return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
      // Handles only down and up events; others return false and are left to the view.
      int action = event.getActionMasked();
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates. Padding is subtracted and scroll is
        // added, so a tap on scrolled text maps to the character under the finger.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // Looks for clickable spans at the tapped character offset; if several overlap, the first
        // returned is used.
        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

        if (link.length > 0) {
          // Down highlights the span's text by selecting it, and up fires the span's click.
          // Returning true consumes the event.
          if (action == MotionEvent.ACTION_UP) {
            link[0].onClick(widget);
          } else {
            Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
          }
          return true;
        } else {
          // A touch outside any span clears the highlight and returns false.
          Selection.removeSelection(buffer);
        }
      }
      return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
      Selection.removeSelection(text);
    }
  }
}
