/*
 * Checks three small UI helpers inside a plain activity whose content is a FrameLayout holding one
 * 300 by 60 px TextView row. TextUtil.getSpaceStr is checked for the indent it builds at xxxhdpi.
 * UserTagUtil.setUserTags is checked for which tag it shows, with what text and colour.
 * ShowCopyPopUtils is checked for its copy and delete popups: which options they offer, what they
 * do to the row and to the objects passed in, and that they close after an action.
 */
package com.belnevia.wisedu.user.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.spannable.MovementCanTranslateInterface;
import com.belnevia.wisedu.user.listener.OnPopDelCommentListener;
import com.module.basis.comm.publicclazz.UserTag;
import com.module.basis.util.ui.UIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserUtilsWidgetsTest {

    private Activity activity;
    private TextView row;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        row = new TextView(activity);
        // The row is put into the activity's content so that popups anchored on it belong to an
        // attached window.
        page.addView(row, new FrameLayout.LayoutParams(300, 60));
        activity.setContentView(page);
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void indentIsTabsAtLeastFiftyDpWideEndingWithASpace() {
        TextView text = new TextView(activity);
        String indent = TextUtil.getSpaceStr(text);
        // 8 tabs (160px) are short of 50dp (200px) at this density: two more make it
        assertEquals("\t\t\t\t\t\t\t\t\t\t ", indent);
        // Only the first ten characters, the tabs, are measured against the 50dp minimum; the
        // trailing space is extra.
        assertTrue(Layout.getDesiredWidth(indent.substring(0, 10), text.getPaint()) >= UIUtils.dip2px(50));
    }

    private static UserTag tag(String category, String name, String tone) {
        UserTag t = new UserTag();
        t.tagCategoryName = category;
        t.name = name;
        t.tagTone = tone;
        return t;
    }

    @Test
    public void onlyTheFirstJobTitleTagShowsShortenedInItsColour() {
        LinearLayout box = new LinearLayout(activity);
        // Only the first tag in the job-title category is shown; the other category and the second
        // job title add no child.
        UserTagUtil.setUserTags(activity, box, asList(tag("红人", "校园红人", "FF0000"),
                tag("职务", "学生会主席团副主席", "1E90FF"), tag("职务", "班长", "00FF00")));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(1, box.getChildCount());
        TextView name = box.findViewById(R.id.tag_name);
        // The nine-character name is cut to its first six characters followed by three dots.
        assertEquals("学生会主席团...", name.getText().toString());
        // The tone has no leading # and is applied as the text colour.
        assertEquals(Color.parseColor("#1E90FF"), name.getCurrentTextColor());

        // A tone that is not a colour falls back to black, and a short name is shown whole.
        UserTagUtil.setUserTags(activity, box, asList(tag("职务", "班长", "not-a-colour")));
        name = box.findViewById(R.id.tag_name);
        assertEquals("班长", name.getText().toString());
        assertEquals(Color.BLACK, name.getCurrentTextColor());

        UserTagUtil.setUserTags(activity, box, new ArrayList<UserTag>());
        // An empty list hides the box.
        assertEquals(View.GONE, box.getVisibility());
    }

    /** Records what the copy popup asks of the text it was opened on. */
    private static class Movement implements MovementCanTranslateInterface {
        /**
         * Each call appends in order: the boolean for setMovementCanTranslate, or the string bg
         * for accordTranslateTvBg.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void setMovementCanTranslate(boolean can) {
            calls.add(can);
        }

        @Override
        public void accordTranslateTvBg() {
            calls.add("bg");
        }
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Text of the primary clip's first item; throws if nothing has been copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copyPopupCopiesTheTextAndLocksTheCommentUntilClosed() {
        Movement movement = new Movement();
        ShowCopyPopUtils.showCopyPopWindowWithNothing(activity, row, ShowCopyPopUtils.COMMENT, movement, "明天八点集合");
        PopupWindow pw = popup();
        assertTrue(pw.isShowing());
        assertEquals(View.GONE, pw.getContentView().findViewById(R.id.del_txt).getVisibility());
        // Opening the popup makes one call, setMovementCanTranslate(false), and no background
        // call.
        assertEquals(asList((Object) false), movement.calls);

        pw.getContentView().findViewById(R.id.copy_ll).performClick();
        assertEquals("明天八点集合", clip());
        assertFalse(pw.isShowing());
        // Copying closes the popup, after which movement is set back to true.
        assertEquals(asList((Object) false, true), movement.calls);
    }

    @Test
    public void deletePopupForEmptyTextOffersOnlyDeleteAndRestoresTheRow() {
        final List<String> deleted = new ArrayList<>();
        ShowCopyPopUtils.showCopyPopWindow(activity, row, ShowCopyPopUtils.TEXT, null, "", new OnPopDelCommentListener() {
            @Override
            public void onDel() {
                deleted.add("del");
            }
        });
        PopupWindow pw = popup();
        View content = pw.getContentView();
        // With empty text only the delete option is offered, and the row is tinted while the popup
        // is open.
        assertEquals(View.GONE, content.findViewById(R.id.copy_txt).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.del_txt).getVisibility());
        assertEquals(Color.parseColor("#99cccccc"), ((ColorDrawable) row.getBackground()).getColor());

        content.findViewById(R.id.del_txt).performClick();
        assertEquals(asList("del"), deleted);
        assertFalse(pw.isShowing());
        // Deleting calls onDel once, closes the popup and resets the row background to
        // transparent.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.getBackground()).getColor());
    }
}
