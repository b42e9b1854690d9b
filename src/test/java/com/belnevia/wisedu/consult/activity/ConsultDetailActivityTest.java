/*
 * Drives the news detail page through its kinds of article: a plain one rendered into a WebView
 * with its read counted on the backend, and a video one with its header, recommendations and
 * moments share. It also covers a repost loaded by URL, and the failures of a missing article, no
 * id and no network. Each test opens the page with an intent carrying only a fresh_id and a null
 * url. It then waits for views or backend state that appear once the detail request returns, and
 * checks them against the backend's newsArticles collection and request log.
 */
package com.belnevia.wisedu.consult.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.consult.video.JZCustomVideoPlayer;
import com.google.gson.JsonObject;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZUtils;
import cn.sharesdk.framework.Platform;

import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsultDetailActivityTest extends WithBackend {

    /**
     * Collects the text of every TextView under v depth-first, hidden views included, unlike the
     * visibility-filtered helper in LoginSupport.
     */
    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Opens the detail as Goto.gotoConsultDetailActivity does from a news list. */
    private static ConsultDetailActivity open(String freshId) {
        // The cast selects the String overload of putExtra; a bare null would be ambiguous among
        // its overloads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultDetailActivity.class)
                .putExtra("fresh_id", freshId).putExtra("url", (String) null);
        return Robolectric.buildActivity(ConsultDetailActivity.class, intent).setup().get();
    }

    /**
     * Scans newsArticles on each call so it sees counts the page has changed; returns null when no
     * article has that freshId, which makes a caller's get throw.
     */
    private JsonObject article(String freshId) {
        for (int i = 0; i < backend.collection("newsArticles").size(); i++) {
            JsonObject a = backend.collection("newsArticles").get(i).getAsJsonObject();
            if (freshId.equals(a.get("freshId").getAsString())) return a;
        }
        return null;
    }

    @Test
    public void anArticleShowsItsContentAndCountsTheRead() throws Exception {
        ConsultDetailActivity detail = open("yw01");
        // Also waits for the read count to reach 121, meaning the accumulate call has landed,
        // before any assertion runs.
        waitUntil(() -> detail.findViewById(R.id.consult_web_view) != null
                && article("yw01").get("readCount").getAsInt() == 121);
        WebView web = detail.findViewById(R.id.consult_web_view);
        // The WebView exists before its content arrives, so the test waits for loadDataWithBaseURL
        // to have been called.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我校举行新学期开学典礼"));
        assertTrue(backend.requests().contains("GET /news-web/information/getAppInformationDetailById"));
        assertTrue(backend.requests().contains("POST /news-web/information/accumulative"));
        assertEquals(View.GONE, detail.findViewById(R.id.wave_view).getVisibility());
        // Checked again after the other assertions, so a second accumulate call would show here as
        // 122.
        assertEquals(121, article("yw01").get("readCount").getAsInt());
    }

    @Test
    public void aVideoPlaysInTheHeaderAboveItsTitleAndAuthor() throws Exception {
        ConsultDetailActivity detail = open("yw04");
        waitUntil(() -> detail.findViewById(R.id.video_player) != null);
        JZCustomVideoPlayer player = detail.findViewById(R.id.video_player);
        assertEquals("http://www.school-portal.example/static/news/campus.mp4",
                JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));
        assertEquals("01:30", player.duration.getText().toString());
        assertEquals("宣传片：走进我们的校园", ((TextView) detail.findViewById(R.id.consult_video_title)).getText().toString());
        assertEquals("宣传部", ((TextView) detail.findViewById(R.id.consult_video_author)).getText().toString());
        // isShown needs the view and all its ancestors visible, so this proves the title is
        // displayed and not merely inflated.
        assertTrue(detail.findViewById(R.id.consult_video_title).isShown());
        assertNotNull(detail.findViewById(R.id.recommend_video_list));
    }

    @Test
    public void theRecommendedVideosOpenTheirOwnDetail() throws Exception {
        ConsultDetailActivity detail = open("yw04");
        // Waits for exactly one recommended video, which then becomes child 0.
        waitUntil(() -> detail.findViewById(R.id.recommend_video_list) != null
                && ((RecyclerView) detail.findViewById(R.id.recommend_video_list)).getAdapter().getItemCount() == 1);
        RecyclerView list = detail.findViewById(R.id.recommend_video_list);
        // A RecyclerView creates no child views until it is measured and laid out; without these
        // two lines getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).contains("社团招新周开始啦"));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConsultDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hd01", next.getStringExtra("fresh_id"));
    }

    @Test
    public void aVideosMomentsIconSharesItsDetailPage() throws Exception {
        // SHARED is a static list, so it is cleared first and the size check then counts only this
        // click's share.
        Platform.SHARED.clear();
        ConsultDetailActivity detail = open("yw04");
        waitUntil(() -> detail.findViewById(R.id.wechat_circle) != null);
        detail.findViewById(R.id.wechat_circle).performClick();
        assertEquals(1, Platform.SHARED.size());
        Platform.ShareParams shared = Platform.SHARED.get(0);
        // Only the WechatMoments web-page share sets an image path.
        assertNotNull(shared.getImagePath());
        assertEquals("宣传片：走进我们的校园", shared.getTitle());
        assertTrue(shared.getUrl().endsWith("getInformationDetail.html?id=yw04"));
    }

    @Test
    public void aRepostOpensItsLocalCopy() throws Exception {
        ConsultDetailActivity detail = open("yw06");
        waitUntil(() -> detail.findViewById(R.id.consult_web_view) != null);
        // A repost is loaded by URL, not from inline data as in the first test.
        assertEquals("http://www.school-portal.example/news-web/article/yw06.html",
                shadowOf((WebView) detail.findViewById(R.id.consult_web_view)).getLastLoadedUrl());
    }

    @Test
    public void aMissingArticleOrNoNetworkEndsWithAWarning() throws Exception {
        // An unknown id makes the page finish after showing its warning; texts still reads the
        // views while the page is finishing.
        ConsultDetailActivity missing = open("gone");
        waitUntil(missing::isFinishing);
        assertTrue(texts(missing.findViewById(android.R.id.content)).contains("暂无新闻数据"));

        // With no id the page is already finishing when setup returns, so no wait is needed.
        ConsultDetailActivity noId = open(null);
        assertTrue(noId.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Request count taken before opening; equality afterwards proves the offline page sent
        // nothing.
        int before = backend.requests().size();
        ConsultDetailActivity offline = open("yw01");
        run(500);
        assertEquals("当前无网络", ShadowToast.getTextOfLatestToast());
        // Unlike the missing article, the offline page stays open.
        assertFalse(offline.isFinishing());
        assertEquals(before, backend.requests().size());
    }
}
