/*
 * Exercises the notes screen as a learner against seeded backend data. open waits until a known
 * note is on screen. Each subject tab hosts a MyNoteFragment, and mathPage returns the one whose
 * view is shown, so per-page controls are found on the visible tab. notes counts the stored notes
 * by reading the backend's learnDoms collection and keeping ids whose domType is 3. Tests tap by
 * visible text, wait for list refreshes with await, and check the video intent that a note
 * launches.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.view.fragment.MyNoteFragment;
import com.google.gson.JsonElement;
import com.ixsalio.zzxx.LearnTestSupport.AsLearner;
import com.mivatia.aliyunplayer.gesture.activity.LandscapeVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ixsalio.zzxx.LearnTestSupport.openShowing;
import static com.ixsalio.zzxx.LearnTestSupport.shows;
import static com.ixsalio.zzxx.LearnTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyNoteActivityTest extends AsLearner {

    private MyNoteActivity open() throws InterruptedException {
        return openShowing(MyNoteActivity.class, "单项式的系数包括前面的符号");
    }

    /**
     * Several note fragments can be attached at once, but only the visible one's checkbox and
     * filter controls count; if none is shown, the test fails.
     */
    private static View mathPage(MyNoteActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNoteFragment && f.getView().isShown()) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Starts at 3 ids in the seeded data; deleting one note leaves 2.
     */
    private List<Integer> notes() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : backend.collection("learnDoms")) {
            if (e.getAsJsonObject().get("domType").getAsInt() == 3) ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    @Test
    public void notesPerSubjectDeleteTheCheckedOnesAndNothingWhenNoneIsChecked() throws Exception {
        MyNoteActivity activity = open();
        assertTrue(shows(activity, "数学") && shows(activity, "英语"));
        assertTrue(shows(activity, "正数前面可以加“+”号，也可以省略"));

        // In manage mode, delete with nothing checked only toasts "please select notes to delete"
        // and sends nothing, so the count stays 3.
        tap(activity, "管理");
        tap(activity, "删除");
        await(() -> "请选择要删除的笔记".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, notes().size());

        // findViewById returns the first checkbox on the math page; the following wait shows it
        // belongs to note 601, the "positive numbers" note.
        mathPage(activity).findViewById(R.id.cb).performClick();
        tap(activity, "删除");
        await(() -> !shows(activity, "正数前面可以加“+”号，也可以省略") && shows(activity, "单项式的系数包括前面的符号"));
        assertFalse(notes().contains(601));
        assertEquals(2, notes().size());
        // 删完回到浏览，可以再管理、再筛选
        assertTrue(shows(activity, "管理"));
        // After deletion the page is back in browse mode, so the filter control is enabled again.
        assertTrue(mathPage(activity).findViewById(R.id.ll_shuaixuan).isEnabled());
    }

    @Test
    public void theFilterNarrowsByGradeChapterSectionAndANotePlaysItsVideo() throws Exception {
        MyNoteActivity activity = open();
        tap(activity, "筛选");
        await(() -> shows(activity, "七年级"));
        // Grade, chapter and section must be picked in this order, each list appearing after the
        // previous tap; confirming leaves only the section 1.1 note.
        tap(activity, "七年级");
        tap(activity, "第一章 有理数");
        tap(activity, "1.1 正数和负数");
        mathPage(activity).findViewById(R.id.tv_shaixuan_sure).performClick();
        await(() -> shows(activity, "正数前面可以加“+”号，也可以省略") && !shows(activity, "单项式的系数包括前面的符号"));
        assertTrue("管理 enabled after the filter", mathPage(activity).findViewById(R.id.tv_manager).isEnabled());

        // Tapping a note starts the landscape player with the note's vid, a playAuth beginning
        // "auth-" plus that vid, and its section name as title.
        tap(activity, "正数前面可以加“+”号，也可以省略");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandscapeVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vid101", play.getStringExtra("vid"));
        assertTrue(play.getStringExtra("playAuth").startsWith("auth-vid101"));
        assertEquals("正数和负数", play.getStringExtra("title"));
    }
}
