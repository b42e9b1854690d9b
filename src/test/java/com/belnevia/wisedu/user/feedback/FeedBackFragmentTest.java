/*
 * Drives the feedback form inside ContainerActivity against the test backend, with a login flag, a
 * user id and storage permissions set before each test. The first test picks the crash type, fills
 * title and content, attaches two files through the album result the form asks for, and submits.
 * It then checks the stored record, downloads every uploaded image, and follows the same feedback
 * into the history list and its detail page. The second test checks that a missing type or missing
 * content blocks submitting without a request, and that pressing back with text entered asks
 * before closing.
 */
package com.belnevia.wisedu.user.feedback;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.view.activity.FeedBackDetailActivity;
import com.belnevia.wisedu.todayschool.view.activity.FeedBackHistoryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.basis.BasisTestSupport.WithBackend;
import com.module.basis.util.sp.SPCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.withText;
import static com.module.basis.BasisTestSupport.download;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackFragmentTest extends WithBackend {

    private static final String ADD = "POST /news-web/feedback/addTFeedback";

    @Before
    public void setUp() throws Exception {
        SPCacheUtil.putBoolean("is_login", true);
        // The stored record must carry this userId, as the first test asserts.
        SPCacheUtil.putString("user_id", "u1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * feed_type is set to FeedBackFragment.COMPLETE_STATUS, and the main looper is drained so the
     * form is ready before the caller touches it.
     */
    private static ContainerActivity openFeedBack() {
        Intent intent = ContainerActivity.getIntent(RuntimeEnvironment.getApplication(), FeedBackFragment.class)
                .putExtra("feed_type", FeedBackFragment.COMPLETE_STATUS);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Writes four bytes under the given name in the cache directory; both the bytes and the name
     * are expected back from each uploaded URL.
     */
    private static File picture(Activity a, String name) throws Exception {
        File file = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return file;
    }

    /**
     * Keeps the last element of the collection, the newest feedback; if the collection is empty,
     * last stays null and getAsJsonObject throws.
     */
    private JsonObject lastFeedback() {
        JsonElement last = null;
        for (JsonElement e : backend.collection("helpFeedbacks")) last = e;
        return last.getAsJsonObject();
    }

    @Test
    public void feedbackWithTwoPicturesIsSentAndShowsInTheHistoryAndItsDetail() throws Exception {
        ContainerActivity page = openFeedBack();
        page.findViewById(R.id.crash_radiobtn).performClick();
        ((EditText) page.findViewById(R.id.kf5c_feed_back_title)).setText("通知闪退");
        ((EditText) page.findViewById(R.id.kf5c_feed_back_content)).setText("点开通知后应用退出");

        // 从相册选两张图
        page.findViewById(R.id.linear_photo).performClick();
        // The photo button opens a chooser dialog whose album entry starts the picker for a
        // result.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        // The picker is started with a limit of three pictures.
        assertEquals(3, album.getIntExtra("max_select_count", 0));
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(picture(page, "a.png").getPath(), picture(page, "b.png").getPath()))));
        GridView grid = page.findViewById(R.id.feedback_grid_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Two pictures give three grid cells, one more than the files chosen.
        assertEquals(3, grid.getAdapter().getCount());

        page.findViewById(R.id.submit_feed_back).performClick();
        await(page::isFinishing);
        JsonObject sent = lastFeedback();
        assertEquals("通知闪退", sent.get("title").getAsString());
        assertEquals("system", sent.get("feedbackType").getAsString());
        assertEquals("u1001", sent.get("userId").getAsString());
        // imgList is a single comma-separated string holding one URL per picture.
        assertEquals(2, sent.get("imgList").getAsString().split(",").length);
        // 每张图的地址送回所选的那张（名字和字节）
        List<String> names = new ArrayList<>();
        for (String url : sent.get("imgList").getAsString().split(",")) {
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, download(url));
            names.add(url.substring(url.lastIndexOf('/') + 1));
        }
        // URL order is not fixed, so the names are compared as a set.
        assertTrue(names.containsAll(Arrays.asList("a.png", "b.png")));

        FeedBackHistoryActivity history = Robolectric.buildActivity(FeedBackHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_history);
        await(() -> rows.getAdapter().getItemCount() >= 2);
        // Children are only created after a measure and layout pass; without it, getChildAt(0)
        // would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("通知闪退", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        rows.getChildAt(0).performClick();
        // The row click only records the started intent, so that intent is replayed into a built
        // detail activity.
        Intent detailIntent = shadowOf(history).getNextStartedActivity();
        assertEquals(FeedBackDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class, detailIntent).setup().get();
        ListView comments = detail.findViewById(R.id.lv_feed_back_detail);
        assertEquals(1, comments.getAdapter().getCount());
        // The detail list holds a single entry: the submitted content with its two pictures.
        View mine = comments.getAdapter().getView(0, null, comments);
        assertEquals("点开通知后应用退出", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(2, ((GridView) mine.findViewById(R.id.gv_img)).getAdapter().getCount());
    }

    @Test
    public void emptyFieldsAreRefusedAndLeavingWithTextAsksFirst() throws Exception {
        ContainerActivity page = openFeedBack();
        page.findViewById(R.id.submit_feed_back).performClick();
        assertNotNull(withText(page.getWindow().getDecorView(), "问题类型不能为空"));
        // With a type chosen but only a title filled, the content check fails next.
        page.findViewById(R.id.other_radiobtn).performClick();
        ((EditText) page.findViewById(R.id.kf5c_feed_back_title)).setText("建议");
        page.findViewById(R.id.submit_feed_back).performClick();
        assertNotNull(withText(page.getWindow().getDecorView(), "问题不能为空"));
        // Real time passes and the looper is idled, so any delayed request would be logged before
        // asserting that the add endpoint was never called.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.requests().contains(ADD));

        // 填了内容时按返回先问是否放弃，选“退出”才关闭
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(withText(ask.getWindow().getDecorView(), "取消反馈？"));
        // The dialog only asks; the page stays open until its exit button is pressed.
        assertFalse(page.isFinishing());
        withText(ask.getWindow().getDecorView(), "退出").performClick();
        assertTrue(page.isFinishing());
    }
}
