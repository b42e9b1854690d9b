/*
 * Exercises the wrong-question page under AsLearner. It covers subject tabs, a
 * grade/chapter/section filter, removing a question from the errors or from the collection, and
 * playing a question's video. Results are read back from the backend: dom() looks a question up in
 * learnDoms, and count() gives request counts. The video test edits learnVideos so that the
 * credential lookup for video 101 fails, and then expects a toast and no player.
 */
package com.ixsalio.zzxx.activity;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsalio.zzxx.LearnTestSupport.AsLearner;
import com.ixsalio.zzxx.R;
import com.mivatia.aliyunplayer.gesture.activity.LandscapeVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ixsalio.zzxx.LearnTestSupport.count;
import static com.ixsalio.zzxx.LearnTestSupport.openShowing;
import static com.ixsalio.zzxx.LearnTestSupport.shows;
import static com.ixsalio.zzxx.LearnTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyErrorActivityTest extends AsLearner {

    private MyErrorActivity open() throws InterruptedException {
        return openShowing(MyErrorActivity.class, "正数和负数");
    }

    /**
     * Returns null once the backend no longer holds the question, which the tests use as proof of
     * removal.
     */
    private JsonObject dom(int id) {
        for (JsonElement e : backend.collection("learnDoms")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void errorsPerSubjectNarrowByGradeChapterSectionAndOneIsRemoved() throws Exception {
        MyErrorActivity activity = open();
        assertTrue(shows(activity, "数学") && shows(activity, "语文"));

        // The grade list fills in after the picker opens, so it is awaited before checking that
        // 八年级 is absent.
        activity.findViewById(R.id.tv_query_flag).performClick();
        await(() -> shows(activity, "七年级"));
        // 只有自己这个学段、这个学科的错题所在的年级
        assertFalse(shows(activity, "八年级"));
        tap(activity, "七年级");
        tap(activity, "第二章 整式的加减");
        tap(activity, "2.1 整式");
        tap(activity, "确定");
        // Grade, chapter and section are tapped and then confirmed. 单项式 replacing 正数和负数 shows that
        // the section filter took effect.
        await(() -> shows(activity, "单项式") && !shows(activity, "正数和负数"));

        tap(activity, "移除");
        assertTrue(shows(activity, "确定移除这道题吗？"));
        // The first 移除 opens the confirmation, whose button has the same text, so this second tap
        // confirms it.
        tap(activity, "移除");
        // 删除后列表从第一页重新读取（不带筛选）
        await(() -> dom(502) == null && shows(activity, "正数和负数") && !shows(activity, "单项式"));
    }

    @Test
    public void collectedQuestionsLeaveTheCollectionButStayInTheErrors() throws Exception {
        MyErrorActivity activity = open();
        activity.findViewById(R.id.tv_select_my_collect).performClick();
        // The request count proves that the collection was actually fetched. Without it, the
        // still-shown error list would satisfy the text check.
        await(() -> count(backend, "GET /course-select/api/dom/selectCollectDomInfo") > 0 && shows(activity, "正数和负数"));
        assertTrue(shows(activity, "数学") && shows(activity, "语文"));

        tap(activity, "移除");
        tap(activity, "移除");
        // Removing from the collection sets collectType of question 501 to 0 but keeps the
        // question. The 全部 tab below still lists it.
        await(() -> dom(501).get("collectType").getAsInt() == 0);
        await(() -> shows(activity, "暂无数据"));

        activity.findViewById(R.id.tv_all).performClick();
        await(() -> shows(activity, "正数和负数"));
    }

    @Test
    public void theVideoOfAQuestionPlaysWithItsAuthOrTellsWhyNot() throws Exception {
        MyErrorActivity activity = open();
        tap(activity, "正数和负数");
        // The player starts only after the credential arrives, so the started activity is awaited,
        // not read at once.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandscapeVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vid101", play.getStringExtra("vid"));
        // Only the prefix is fixed: the credential begins with the vid it was issued for.
        assertTrue(play.getStringExtra("playAuth").startsWith("auth-vid101"));
        assertEquals(101, play.getIntExtra("videoId", 0));
        assertEquals("正数和负数", play.getStringExtra("title"));

        // 视频在点播服务上已不存在：没有凭证就不打开播放页
        for (JsonElement e : backend.collection("learnVideos")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 101) e.getAsJsonObject().addProperty("videAlipayVideoId", "gone");
        }
        tap(activity, "正数和负数");
        await(() -> "获取播放凭证失败".equals(ShadowToast.getTextOfLatestToast()));
        // Extra app time after the toast, so a late start of the player would still be caught by
        // the null check.
        run(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
