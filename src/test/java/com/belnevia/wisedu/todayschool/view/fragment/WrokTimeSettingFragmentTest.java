/*
 * Exercises the work-time setting page inside ContainerActivity as a teacher. Hours are set
 * through a dialog holding a NumberPicker and weekdays through checkboxes found by label, and
 * saving posts to the backend and finishes the page. One test saves 09:00 to 17:00 without Friday,
 * then checks the stored record, the hours on the mine tab of an already open home screen, and
 * what a reopened page restores. The other checks that a bad end hour or no weekday is refused
 * with no request sent.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.ContactsTestSupport.AsTeacher;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.app;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.awaitText;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.click;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.shows;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.tap;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.tapDialog;
import static com.module.basis.BasisTestSupport.find;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WrokTimeSettingFragmentTest extends AsTeacher {

    /**
     * Request-log entry a save would add; the refusal test checks that it never appears.
     */
    private static final String SET = "POST /backend-web/chatGroup/setChatGroupTime";

    /**
     * Builds a new page on each call and runs 500 ms of queued work, so the loaded settings are
     * shown before the caller asserts.
     */
    private static ContainerActivity open() throws Exception {
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), WrokTimeSettingFragment.class)).setup().get();
        run(500);
        return page;
    }

    /** Opens the hour picker of the row and confirms hour. */
    private static void pickHour(ContainerActivity page, int row, int hour) {
        click(page, row);
        ((NumberPicker) findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setValue(hour);
        tapDialog("确定");
    }

    /**
     * Depth-first search returning the first NumberPicker in the tree, or null when there is none,
     * in which case pickHour fails on setValue.
     */
    private static View findPicker(View v) {
        if (v instanceof NumberPicker) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findPicker(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void savedHoursAndDaysShowOnTheMinePageAndAgainOnReturn() throws Exception {
        backend.collection("casSession").add(JsonParser.parseString("{\"userId\":\"u-t1\"}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The mine tab is opened before the settings page, so it is already showing when the saved
        // hours should appear on it.
        click(home, R.id.rl_home_tab_five);
        ContainerActivity page = open();
        assertTrue(shows(page, "08:00"));
        pickHour(page, R.id.rl_start_time, 9);
        pickHour(page, R.id.rl_end_time, 17);
        // Friday starts checked, so tapping it clears it and the saved workDays run Monday to
        // Thursday.
        tap(page, "星期五");
        click(page, R.id.bt_save);
        waitUntil(page::isFinishing);
        assertTrue(backend.collection("contactChatTimes").toString()
                .contains("\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"workDays\":\"星期一,星期二,星期三,星期四\""));
        TextView mineHours = home.findViewById(R.id.tv_work_time);
        waitUntil(() -> "09:00-17:00".equals(mineHours.getText().toString()));
        assertEquals("09:00-17:00", mineHours.getText().toString());

        ContainerActivity again = open();
        assertTrue(awaitText(again, "17:00"));
        assertTrue(shows(again, "09:00"));
        assertFalse(((android.widget.CheckBox) find(again.getWindow().getDecorView(), "星期五")).isChecked());
    }

    @Test
    public void anEndNotAfterTheStartOrNoWorkDayIsRefused() throws Exception {
        ContainerActivity page = open();
        // The start is still 08:00, so an 8 o'clock end is not after it and must be refused.
        pickHour(page, R.id.rl_end_time, 8);
        click(page, R.id.bt_save);
        assertTrue(shows(page, "结束时间需晚于开始时间"));
        pickHour(page, R.id.rl_end_time, 18);
        // All five weekdays start checked, so tapping each one leaves none selected.
        for (String day : new String[]{"星期一", "星期二", "星期三", "星期四", "星期五"}) {
            tap(page, day);
        }
        click(page, R.id.bt_save);
        assertTrue(shows(page, "请选择工作日"));
        run(300);
        assertFalse(backend.requests().contains(SET));
        assertFalse(page.isFinishing());
    }
}
