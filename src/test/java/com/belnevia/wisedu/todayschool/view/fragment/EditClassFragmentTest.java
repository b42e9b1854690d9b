/*
 * Tests linking a teacher to a class and leaving it. openAddClass goes from the no-class page
 * through its add button to the edit page. pick drives whichever picker dialog showed last,
 * finding its NumberPicker depth-first. The main test saves, checks the class list and where the
 * messages tab's my-class entry leads, then leaves the class. The others check save validation, a
 * tap on the school wheel, and refusal of a second head teacher. myClassOpens reports the fragment
 * name carried by the intent that entry starts.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.app.Dialog;
import android.widget.NumberPicker;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.ContactsTestSupport.AsTeacher;
import com.belnevia.wisedu.todayschool.view.activity.BanZhuRenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.app;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.click;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.awaitText;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.follow;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.shows;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.tap;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.tapDialog;
import static com.module.basis.BasisTestSupport.find;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditClassFragmentTest extends AsTeacher {

    /**
     * Backend request key; its absence shows validation blocked the save.
     */
    private static final String INSERT = "POST /leave-server/headTeacherSetting/insertClassTeacher";

    private ContainerActivity openAddClass() throws Exception {
        ContainerActivity noClass = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), NoAssociateClassFragment.class)).setup().get();
        assertTrue(shows(noClass, "您还没有关联班级"));
        tap(noClass, "添加班级");
        ContainerActivity edit = follow(noClass, ContainerActivity.class);
        run(1500);
        return edit;
    }

    /** Picks the option at index on the picker dialog shown last and confirms. */
    private static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = findPicker(dialog.getWindow().getDecorView());
        // The index picks by position in the wheel: on the subject wheel 2 gives English, on the
        // role wheel 0 gives subject teacher and 1 head teacher, as the assertions show.
        wheel.setValue(index);
        tapDialog("确定");
    }

    /**
     * Depth-first search returning the first NumberPicker under v, or null when there is none.
     */
    private static NumberPicker findPicker(android.view.View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void teacherWithNoClassAddsOneThenLeavesIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rl_home_tab_four);
        ContainerActivity edit = openAddClass();
        // Opening the class selector and confirming at once keeps the default, the campus's first
        // class.
        click(edit, R.id.rlClass);
        click(edit, R.id.box_ok);
        assertTrue(shows(edit, "示范中学本部校区初一1班"));
        click(edit, R.id.rlKemu);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(2);
        assertTrue(shows(edit, "英语"));
        click(edit, R.id.rlZhiWu);
        pick(0);
        assertTrue(shows(edit, "任课老师"));
        click(edit, R.id.btSave);
        waitUntil(edit::isFinishing);

        assertTrue(backend.requests().contains(INSERT));
        BanZhuRenActivity classes = follow(edit, BanZhuRenActivity.class);
        assertTrue(awaitText(classes, "初一1班"));
        assertTrue(shows(classes, "英语"));
        // The role was subject teacher, so the list must not show head teacher.
        assertFalse(shows(classes, "班主任"));
        // With a class linked, my class opens the classmates page; after leaving it, the no-class
        // page.
        assertEquals(MyClassmateFragment.class.getName(), myClassOpens(home));

        // 退出班级：确认后记录删除，班级列表随之清空
        tap(classes, "初一1班");
        ContainerActivity change = follow(classes, ContainerActivity.class);
        run(500);
        assertTrue(shows(change, "编辑班级"));
        click(change, R.id.btLogout);
        tapDialog("确定");
        waitUntil(change::isFinishing);
        assertTrue(awaitText(classes, "暂无关联班级"));
        // Leaving deletes the teacher's record for t1 from classTeacherCourses.
        assertFalse(backend.collection("classTeacherCourses").toString().contains("\"teaid\":\"t1\""));
        assertEquals(NoAssociateClassFragment.class.getName(), myClassOpens(home));
    }

    /** The page that the messages tab's 我的班级 opens. */
    private static String myClassOpens(HomeActivity home) throws Exception {
        // Runs briefly before the click; a click that starts nothing makes getNextStartedActivity
        // return null and this throws.
        run(500);
        click(home, R.id.tv_my_class);
        return shadowOf(home).getNextStartedActivity().getStringExtra(ContainerActivity.FRAGMENT_NAME);
    }

    @Test
    public void savingWithNothingPickedAsksForTheClassAndSendsNothing() throws Exception {
        ContainerActivity edit = openAddClass();
        click(edit, R.id.btSave);
        assertTrue(shows(edit, "请选择班级"));
        // 选了班级没选课程，同样不发请求
        click(edit, R.id.rlClass);
        click(edit, R.id.box_ok);
        click(edit, R.id.btSave);
        assertTrue(shows(edit, "请选择课程"));
        assertFalse(edit.isFinishing());
        assertFalse(backend.requests().contains(INSERT));
    }

    @Test
    public void tappingTheSchoolWheelKeepsTheClassPicked() throws Exception {
        ContainerActivity edit = openAddClass();
        click(edit, R.id.rlClass);
        // A down and up at the same point in the middle of the school wheel is a plain tap, which
        // must not reset the class already picked.
        android.view.View wheel = edit.findViewById(R.id.province);
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        click(edit, R.id.box_ok);
        assertTrue("picked class kept", shows(edit, "示范中学本部校区初一1班"));
    }

    @Test
    public void aSecondHeadTeacherIsRefusedWithTheHoldersNameAndNumber() throws Exception {
        ContainerActivity edit = openAddClass();
        click(edit, R.id.rlClass);
        click(edit, R.id.box_ok);
        click(edit, R.id.rlKemu);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(0);
        click(edit, R.id.rlZhiWu);
        // Role index 1 asks for head teacher on a class that already has one, so the server
        // refuses with the holder's name and number.
        pick(1);
        click(edit, R.id.btSave);
        String refusal = "示范中学本部校区初一1班班主任已是李华13800000002请联系确认";
        waitUntil(() -> dialogShows(ShadowDialog.getLatestDialog(), refusal));
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), refusal));
        assertFalse(edit.isFinishing());
    }

    private static boolean dialogShows(Dialog dialog, String text) {
        // Null-safe; the dialog must also still be showing.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }
}
