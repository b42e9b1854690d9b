/*
 * Robolectric tests for AtUtils.getAtContent, which turns a FreshItem's content into a
 * SpannableString, checking both the text and where each span type falls. fresh builds the item,
 * and ranges lists span positions per type so a test can compare them as one list. A top post
 * gains one leading character, which shifts every other range right by one.
 */
package com.belnevia.wisedu.plus.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.plus.model.AtPeople;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AtUtilsTest {

    private static FreshItem fresh(String content, boolean top, String... atNames) {
        FreshItem item = new FreshItem();
        item.content = content;
        item.isTop = top;
        List<AtPeople> people = new ArrayList<>();
        for (String name : atNames) {
            AtPeople p = new AtPeople();
            p.setUserName(name);
            people.add(p);
        }
        item.setAtUsers(people);
        return item;
    }

    /** "start-end" of each span of the type, in text order. */
    private static List<String> ranges(SpannableString s, Class<?> type) {
        List<String> out = new ArrayList<>();
        for (Object span : s.getSpans(0, s.length(), type)) {
            out.add(s.getSpanStart(span) + "-" + s.getSpanEnd(span));
        }
        // Sorts on the numeric start because getSpans gives no order and a plain string sort would
        // put "11-15" before "5-9".
        java.util.Collections.sort(out, (a, b) -> Integer.parseInt(a.split("-")[0]) - Integer.parseInt(b.split("-")[0]));
        return out;
    }

    @Test
    public void mentionsTopicsEmojiAndTheTopMarkAreMarkedInTheText() {
        String text = "[微笑]#开学#欢迎@Ann 和@Bob，@Ann 再见@Tom";
        SpannableString s = AtUtils.getAtContent(fresh(text, true, "Ann", "Bob"));
        // The top mark takes index 0, so "[微笑]" sits at 1-5 and "#开学#" at 5-9; then "欢迎" is 9-11,
        // "@Ann" 11-15, " 和" 15-17, "@Bob" 17-21, "，" 21 and the second "@Ann" 22-26.
        assertEquals("顶" + text, s.toString());
        assertEquals(asList("0-1", "1-5"), ranges(s, ImageSpan.class));           // top mark, emoji
        assertEquals(asList("5-9"), ranges(s, ForegroundColorSpan.class));        // #开学#
        // Each mention span covers "@" plus the name but not the following space, and Ann is
        // marked at both places she appears.
        assertEquals(asList("11-15", "17-21", "22-26"), ranges(s, ClickableSpan.class));  // @Tom is no mention
    }

    @Test
    public void plainAndEmptyPosts() {
        SpannableString s = AtUtils.getAtContent(fresh("没有提到任何人", false));
        assertEquals("没有提到任何人", s.toString());
        // Asking for Object.class counts spans of every kind, so this proves a post with no
        // at-users gets no emoji, topic or click span either.
        assertEquals(0, s.getSpans(0, s.length(), Object.class).length);

        // Null content yields an empty string rather than failing.
        assertEquals("", AtUtils.getAtContent(fresh(null, false)).toString());
        // A top post with pictures only shows just the top mark
        SpannableString top = AtUtils.getAtContent(fresh(null, true));
        assertEquals("顶", top.toString());
        assertEquals(asList("0-1"), ranges(top, ImageSpan.class));
    }
}
