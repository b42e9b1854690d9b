/*
 * Drives the learning-record page under AsLearner against the test backend. Opening waits for the
 * 数轴 row. The manage mode checks rows and deletes them, and a tap outside it opens the course only
 * when a grade is saved. Deletion is judged on the server side: count() gives how many delete
 * requests arrived, and studiedVideos() reads which of u1001's records remain in learnStudy. Each
 * test builds its own activity.
 */
package com.ixsalio.zzxx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixsalio.zzxx.LearnTestSupport.AsLearner;
import com.ixsalio.zzxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import zzxx.db.dao.CheckGradeDao;

import static com.ixsalio.zzxx.LearnTestSupport.count;
import static com.ixsalio.zzxx.LearnTestSupport.openShowing;
import static com.ixsalio.zzxx.LearnTestSupport.shows;
import static com.ixsalio.zzxx.LearnTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearnRecordActivityTest extends AsLearner {

    /**
     * The request key passed to count(). Each test expects exactly one such request per delete
     * press, whatever the number of checked rows.
     */
    private static final String DELETE = "GET /course-select/api/ownUSerVideo/deleteUserVideoRecord";

    private LearnRecordActivity open() throws InterruptedException {
        return openShowing(LearnRecordActivity.class, "数轴");
    }

    /**
     * Reads learnStudy straight from the backend, keeping only u1001's video ids. The asserts
     * therefore see what the server still stores, not what the page shows.
     */
    private List<Integer> studiedVideos() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : backend.collection("learnStudy")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals("u1001")) ids.add(e.getAsJsonObject().get("videoId").getAsInt());
        }
        return ids;
    }

    @Test
    public void showsTodayWeekAndMonthOfTheLevelAndDeletesTheCheckedOnesInOneRequest() throws Exception {
        LearnRecordActivity activity = open();
        // 2时25分 is 145 minutes. The report page test ranks this same figure as the learner's own
        // row.
        assertEquals("2时25分", ((TextView) activity.findViewById(R.id.tv_today_learn_time)).getText().toString());
        assertTrue(shows(activity, "正数和负数") && shows(activity, "近一周") && shows(activity, "三角形的边"));
        // 小学学段的视频不在初中的记录里
        assertFalse(shows(activity, "小数乘整数"));

        // Manage mode makes the next taps check rows instead of opening courses. Here they check
        // 正数和负数 (video 101) and 数轴 (video 102).
        activity.findViewById(R.id.tv_learn_record_manger).performClick();
        tap(activity, "正数和负数");
        tap(activity, "数轴");
        activity.findViewById(R.id.tv_delete).performClick();
        await(() -> !shows(activity, "数轴"));

        // Two checked rows go out in a single request. Video 201 was not checked, so it stays and
        // its row is still listed.
        assertEquals(1, count(backend, DELETE));
        assertFalse(studiedVideos().contains(101));
        assertFalse(studiedVideos().contains(102));
        assertTrue(studiedVideos().contains(201));
        assertTrue(shows(activity, "朱自清《春》"));
        // After a delete the manage bar closes again.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_mange_view).getVisibility());
    }

    @Test
    public void deleteWithNothingCheckedSendsNothingAndSelectAllEmptiesTheList() throws Exception {
        LearnRecordActivity activity = open();
        activity.findViewById(R.id.tv_learn_record_manger).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // The expected outcome is that nothing happens, so there is no condition to await. The
        // pause only gives a wrong request time to arrive.
        Thread.sleep(300);
        assertEquals(0, count(backend, DELETE));
        // With nothing checked, the manage bar stays open here, unlike on the collection page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_mange_view).getVisibility());

        activity.findViewById(R.id.check_box_select).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        await(() -> activity.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(1, count(backend, DELETE));
        // 只删了初中学段显示出来的记录
        assertEquals(1, studiedVideos().size());
        assertTrue(studiedVideos().contains(901));
    }

    @Test
    public void aTapOpensTheCourseOnlyOnceAGradeIsChosen() throws Exception {
        LearnRecordActivity activity = open();
        // Clearing the saved grade makes the next tap start nothing. The grade saved afterwards is
        // what lets the second tap through and supplies gradeId "7".
        CheckGradeDao.getInstance().clear();
        tap(activity, "数轴");
        assertNull(shadowOf(activity).getNextStartedActivity());

        CheckGradeDao.getInstance().saveChooseGrade("7", "七年级", "初中", 2);
        tap(activity, "数轴");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // id, chapterId and sectionId come from the tapped record (102, 11, 112). gradeId comes
        // from the grade saved above.
        assertEquals(102, next.getIntExtra("id", 0));
        assertEquals(11, next.getIntExtra("chapterId", 0));
        assertEquals(112, next.getIntExtra("sectionId", 0));
        assertEquals("7", next.getStringExtra("gradeId"));
    }
}
