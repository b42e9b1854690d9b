/*
 * Follows one course from its detail page to the download list. The detail page fetches a download
 * credential, and 缓存 queues the download. DatabaseManager then records it as complete with a file
 * on disk. The download page lists that entry, plays it from the file and deletes both file and
 * row. The database and the file are the only links between the two activities, so the steps must
 * run in this order.
 */
package com.ixsalio.zzxx.download;

import android.content.Intent;
import android.os.Looper;

import com.ixsalio.zzxx.LearnTestSupport.AsLearner;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.activity.CourseDetailActivity;
import com.mivatia.aliyunplayer.gesture.activity.LandscapeVideoActivity;
import com.mivatia.aliyunplayer.gesture.database.DatabaseManager;
import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadMediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.ixsalio.zzxx.LearnTestSupport.count;
import static com.ixsalio.zzxx.LearnTestSupport.shows;
import static com.ixsalio.zzxx.LearnTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest extends AsLearner {

    @Test
    public void aCourseDownloadedFromItsPageIsListedPlaysFromTheFileAndDeletes() throws Exception {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("id", 101).putExtra("chapterId", 11).putExtra("sectionId", 111).putExtra("gradeId", "7");
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, detail).setup().get();
        // Waits for the single credential request and for the 缓存 button before tapping it.
        await(() -> count(backend, "GET /course-select/api/download/uploadFilePlayAuth") == 1 && shows(course, "缓存"));
        // Ten short real-time sleeps, each followed by draining the main looper without moving its
        // clock. They let background work already under way post its results before the tap.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(course, "缓存");
        assertEquals("已加入下载", ShadowToast.getTextOfLatestToast());
        await(() -> {
            List<AliyunDownloadMediaInfo> all = DatabaseManager.getInstance().selectAll();
            // Exactly one row must reach Complete before its save path is read below.
            return all.size() == 1 && all.get(0).getStatus() == AliyunDownloadMediaInfo.Status.Complete;
        });
        AliyunDownloadMediaInfo info = DatabaseManager.getInstance().selectAll().get(0);
        assertEquals("vid101", info.getVid());
        // getCourseId holds 2 rather than the video id 101. 2 is the same number the course grid
        // test reads as the math subId.
        assertEquals(2, info.getCourseId());
        File file = new File(info.getSavePath());
        assertTrue(file.exists());

        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        await(() -> shows(activity, "已下载"));
        assertTrue(shows(activity, "数学") && shows(activity, "正数和负数"));
        assertTrue(shows(activity, "第一章 有理数 1.1 正数和负数"));
        tap(activity, "正数和负数");
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandscapeVideoActivity.class.getName(), play.getComponent().getClassName());
        // Playback of a downloaded course receives the saved file's absolute path as localPath.
        assertEquals(file.getAbsolutePath(), play.getStringExtra("localPath"));

        // In edit mode the same tap checks the row instead of playing it. Deleting then removes
        // both the file and the database row.
        tap(activity, "编辑");
        tap(activity, "正数和负数");
        activity.findViewById(R.id.tv_delete).performClick();
        await(() -> activity.findViewById(R.id.rl_empty).isShown());
        assertFalse(file.exists());
        assertTrue(DatabaseManager.getInstance().selectAll().isEmpty());
    }
}
