/*
 * Opens CourseDetailActivity for a course id through an intent with chapter, section and grade
 * extras, as the learner that AsLearner signs in, and drives it by tapping shown text. open waits
 * until the title view shows the expected title; comment opens the comment form when needed, sets
 * rating and text, taps the post button and runs the looper for a second. The tests check tabs,
 * related courses, play authorisation and click count, accepted and refused comments, collect
 * toggling, and what a non-member sees on a paid course, mostly by counting backend requests and
 * stored records.
 */
package com.ixsalio.zzxx.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixsalio.zzxx.LearnTestSupport.AsLearner;
import com.ixsalio.zzxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ixsalio.zzxx.LearnTestSupport.count;
import static com.ixsalio.zzxx.LearnTestSupport.screen;
import static com.ixsalio.zzxx.LearnTestSupport.shows;
import static com.ixsalio.zzxx.LearnTestSupport.signIn;
import static com.ixsalio.zzxx.LearnTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a phone-sized screen, so that the tabs under the player have room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CourseDetailActivityTest extends AsLearner {

    /**
     * Request line of the play authorisation, counted to tell whether a course was allowed to
     * play.
     */
    private static final String PLAY_AUTH = "GET /course-select/api/download/uploadFilePlayAuth";

    static CourseDetailActivity open(int id, String title) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("id", id).putExtra("chapterId", 11).putExtra("sectionId", 111).putExtra("gradeId", "7");
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // Returns once the title view shows title, which the tests take as the sign that the
        // course data has arrived and been bound.
        await(() -> ((TextView) activity.findViewById(R.id.tv_title)).getText().toString().equals(title));
        return activity;
    }

    /**
     * Counts stored comments for video 101 only; it starts at 2, so a refused post leaves 2 and an
     * accepted one makes 3.
     */
    private int comments() {
        int n = 0;
        for (JsonElement e : backend.collection("learnComments")) if (e.getAsJsonObject().get("videoId").getAsInt() == 101) n++;
        return n;
    }

    private void comment(CourseDetailActivity activity, float rating, String text) throws InterruptedException {
        // The form is opened only when its post button is not already showing, so calls after a
        // refusal reuse the open form.
        if (!shows(activity, "发表")) tap(activity, "评论该课程");
        ((RatingBar) screen(activity).findViewById(R.id.rating_bar)).setRating(rating);
        ((EditText) screen(activity).findViewById(R.id.et_comment)).setText(text);
        tap(activity, "发表");
        // Gives the post request and its reply a second of looper time before the caller asserts.
        run(1000);
    }

    @Test
    public void opensWithItsThreeTabsRelatedCoursesAndPlaysAFreeCourse() throws Exception {
        // Storage permissions are granted before the activity opens, in this test only.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CourseDetailActivity activity = open(101, "正数和负数");
        assertTrue(shows(activity, "王老师，从教十五年的数学教师"));
        assertTrue(shows(activity, "数轴") && shows(activity, "单项式"));
        assertFalse(shows(activity, "小数乘整数"));
        await(() -> count(backend, PLAY_AUTH) == 1);
        // Opening the course raised the first video's stored click count to 13.
        assertEquals(13, backend.collection("learnVideos").get(0).getAsJsonObject().get("clickCount").getAsInt());

        tap(activity, "课件");
        await(() -> shows(activity, "课后练习"));
        tap(activity, "课后练习");
        // Tapping the exercise item starts OfficeActivity with the document URL in the pdf_url
        // extra.
        Intent office = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficeActivity.class.getName(), office.getComponent().getClassName());
        assertEquals("http://www.school-portal.example/static/learn/lianxi.html", office.getStringExtra("pdf_url"));

        tap(activity, "评论");
        assertTrue(shows(activity, "评论（2）") && shows(activity, "好评度4.5星"));
    }

    @Test
    public void aCommentPostedShowsWhileOneWithABannedWordOrNoRatingIsRefused() throws Exception {
        CourseDetailActivity activity = open(101, "正数和负数");
        tap(activity, "评论");
        await(() -> shows(activity, "评论该课程"));

        // A banned word shows a dialog naming it and the count stays 2; its button dismisses it
        // before the next try.
        comment(activity, 5, "老师讲得像个笨蛋一样快");
        assertTrue(shows(activity, "您的评论含有敏感词“笨蛋”，请修改后再发表"));
        assertEquals(2, comments());
        tap(activity, "我知道了");

        // A rating of 0 is refused with a toast before anything is stored, again leaving 2.
        comment(activity, 0, "例题讲得很清楚");
        assertEquals("请先给课程评分", ShadowToast.getTextOfLatestToast());
        assertEquals(2, comments());

        // With rating 4 the post is accepted: the tab header moves to 3 and the new text shows as
        // commented.
        comment(activity, 4, "例题讲得很清楚");
        await(() -> shows(activity, "评论（3）"));
        assertTrue(shows(activity, "例题讲得很清楚") && shows(activity, "已评论"));
        assertEquals(3, comments());
    }

    @Test
    public void collectsAndAPaidCourseAsksANonMemberToRenew() throws Exception {
        CourseDetailActivity activity = open(101, "正数和负数");
        // Course 101 starts collected for this user, so the first click removes its record from
        // learnCollects and the second adds it back.
        activity.findViewById(R.id.iv_collect).performClick();
        await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        for (JsonElement e : backend.collection("learnCollects")) assertFalse(e.getAsJsonObject().get("videoId").getAsInt() == 101);
        activity.findViewById(R.id.iv_collect).performClick();
        await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));

        // Switches to user u1002, adds a session record for that user on the backend, then opens
        // paid course 102.
        signIn("u1002");
        backend.collection("casSession").add(JsonParser.parseString("{\"userId\":\"u1002\"}"));
        CourseDetailActivity paid = open(102, "数轴");
        // The member check runs once and a dialog appears; the play-auth count stays at the 1 from
        // course 101, so the paid course was never authorised to play.
        await(() -> count(backend, "GET /member-server/api/member/isMember") == 1 && ShadowDialog.getLatestDialog() != null);
        run(500);
        assertEquals(1, count(backend, PLAY_AUTH));
        // Caching the paid course is refused with a toast.
        paid.findViewById(R.id.tv_download).performClick();
        assertEquals("视频暂不能缓存", ShadowToast.getTextOfLatestToast());
    }
}
