/*
 * Checks the featured news area of HomeActivity against the backend stub. It covers the channel
 * tabs and their cached fallback, paged article lists with read marks, pull to refresh,
 * sub-channel tabs, an empty channel, and a web channel with cookies, the bridge and events. Tests
 * find things by visible text: a depth-first text collector feeds the tab reader, the tap-by-title
 * helper and the pager-page finder. openHomeWithChannels waits until the four tabs and the first
 * article are both showing, so later steps start from a loaded screen.
 */
package com.belnevia.wisedu.todayschool.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.consult.activity.ConsultDetailActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.JSHook;
import com.belnevia.wisedu.todayschool.event.ReloadEvent;
import com.belnevia.wisedu.todayschool.event.WxpayEvent;
import com.belnevia.wisedu.user.utils.InfoSpUtil;
import com.belnevia.wisedu.user.utils.ParseCacheUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.module.basis.BasisTestSupport.WithBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's featured news: channel tabs (GoodChoiceHolder), channel lists (TabDataHolder,
 * TabSecondDataHolder) and web channels (TabWebHolder), reached from HomeActivity as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedNewsHoldersTest extends WithBackend {

    /**
     * Expected URL of the web channel; the cookie check looks it up in CookieManager as well.
     */
    private static final String HALL = "http://www.school-portal.example/news-web/h5/hall.html?schId=999";

    /**
     * Collects TextView text depth-first in child order. A view that is not VISIBLE returns before
     * anything is added, so hidden or GONE text never counts.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The channel strip's tab titles. */
    private static List<String> tabs(SlidingTabLayout strip) {
        // The strip's first child holds one TextView per tab, a layout that tapTab also relies on.
        return texts(strip.getChildAt(0));
    }

    private static void tapTab(SlidingTabLayout strip, String title) throws InterruptedException {
        ViewGroup row = (ViewGroup) strip.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Each child is cast to TextView and every matching tab is clicked; the 300 ms
            // afterwards let the pager switch pages.
            if (title.equals(((TextView) row.getChildAt(i)).getText().toString())) row.getChildAt(i).performClick();
        }
        run(300);
    }

    /** The page of the pager that shows the given text, or null. */
    private static View page(ViewPager pager, String text) {
        // Only pages the pager currently holds as children are searched, so a page not yet created
        // gives null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(text)) return pager.getChildAt(i);
        }
        return null;
    }

    private HomeActivity openHomeWithChannels() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for both conditions, so tests see the tabs and a filled first list together.
        waitUntil(() -> tabs(home.findViewById(R.id.feature_tab)).size() == 4
                && page(home.findViewById(R.id.feature_page), "我校举行新学期开学典礼") != null);
        return home;
    }

    @Test
    public void homeTabShowsTheSchoolsChannelsAndCachesThem() throws Exception {
        HomeActivity home = openHomeWithChannels();
        assertTrue(backend.requests().contains("GET /news-web/channel/selectChannelByParam"));
        assertEquals(Arrays.asList("要闻", "校园", "公告", "服务大厅"), tabs(home.findViewById(R.id.feature_tab)));
        assertEquals(4, ((ViewPager) home.findViewById(R.id.feature_page)).getAdapter().getCount());
        // Index 3 is the fourth channel, which shows that the fetched list was cached in the same
        // order.
        assertEquals("服务大厅", ParseCacheUtil.getTopTap().getData().get(3).getName());
    }

    @Test
    public void whenChannelsCannotBeLoadedTheCachedOnesShowAndWithoutCacheNone() throws Exception {
        String port = System.getProperty("http.proxyPort");
        backend.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);

        HomeActivity bare = Robolectric.buildActivity(HomeActivity.class).setup().get();
        run(1500);
        // With nothing cached, the strip stays empty and the pager gets no adapter at all.
        assertTrue(tabs(bare.findViewById(R.id.feature_tab)).isEmpty());
        assertNull(((ViewPager) bare.findViewById(R.id.feature_page)).getAdapter());

        // Two cached channels, in the shape of a data array of id and name pairs.
        ParseCacheUtil.setCacheString("top_tab", "{\"data\":[{\"id\":\"n-yw\",\"name\":\"旧要闻\"},{\"id\":\"n-gg\",\"name\":\"旧公告\"}]}");
        HomeActivity cached = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> tabs(cached.findViewById(R.id.feature_tab)).size() == 2);
        assertEquals(Arrays.asList("旧要闻", "旧公告"), tabs(cached.findViewById(R.id.feature_tab)));
    }

    @Test
    public void aChannelListsItsArticlesPageByPageAndMarksWhatWasRead() throws Exception {
        HomeActivity home = openHomeWithChannels();
        RecyclerView list = page(home.findViewById(R.id.feature_page), "我校举行新学期开学典礼").findViewById(R.id.rv_list);
        // The first page holds 10 articles.
        assertEquals(10, list.getAdapter().getItemCount());

        // 滑到底自动加载第二页：最后两条，再加上“没有更多”的底部
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // Position 12 is the last row, so scrolling there binds the final article and the footer
        // so that texts() can read them.
        list.scrollToPosition(12);
        run(300);
        assertTrue(texts(list).contains("校友返校日活动回顾"));
        assertTrue(texts(list).contains("— 没有更多了 —"));

        list.scrollToPosition(0);
        run(300);
        // Tapping row 0 opens ConsultDetailActivity with that article's id in fresh_id and records
        // the id as read in InfoSpUtil.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConsultDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yw01", next.getStringExtra("fresh_id"));
        run(300);
        assertTrue(InfoSpUtil.getBoolean("yw01", false));
        // The row is looked up again after the tap to see the view bound now: the title in
        // 0xFF999999 and the read-count text.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(0xFF999999, ((TextView) row.findViewById(R.id.content_single_big)).getCurrentTextColor());
        assertEquals("121阅读", ((TextView) row.findViewById(R.id.author_single_big)).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsAsManyRowsAsShownWithTheNewestFirst() throws Exception {
        HomeActivity home = openHomeWithChannels();
        View page = page(home.findViewById(R.id.feature_page), "我校举行新学期开学典礼");
        RecyclerView list = page.findViewById(R.id.rv_list);
        JsonArray articles = backend.collection("newsArticles");
        // Edits the array returned by backend.collection in place, which the test relies on to
        // change what the backend serves; a deep copy keeps the old items.
        JsonArray old = articles.deepCopy();
        while (articles.size() > 0) articles.remove(0);
        // The new item copies the second old article and changes only freshId and title, then goes
        // first, ahead of every old article.
        JsonObject fresh = old.get(1).getAsJsonObject().deepCopy();
        fresh.addProperty("freshId", "yw00");
        fresh.addProperty("title", "新生报到指南");
        articles.add(fresh);
        articles.addAll(old);

        ((TwinklingRefreshLayout) page.findViewById(R.id.refresh)).startRefresh();
        waitUntil(() -> texts(list).contains("新生报到指南"));
        // After refresh the list still has 10 rows, as many as were shown before, with the new
        // item at position 0.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("新生报到指南"));
    }

    @Test
    public void subChannelsGetTheirOwnTabsAndAnEmptyChannelSaysSo() throws Exception {
        HomeActivity home = openHomeWithChannels();
        SlidingTabLayout strip = home.findViewById(R.id.feature_tab);
        ViewPager pager = home.findViewById(R.id.feature_page);
        // Tapping 校园 creates that channel's page, which has its own feature_tab strip of
        // sub-channels.
        tapTab(strip, "校园");
        waitUntil(() -> page(pager, "关于元旦放假的通知") != null);
        View campus = page(pager, "关于元旦放假的通知");
        SlidingTabLayout sub = campus.findViewById(R.id.feature_tab);
        assertEquals(Arrays.asList("通知", "活动", "校历"), tabs(sub));
        assertTrue(texts(campus).contains("宿舍用电安全检查通知"));
        // Switching sub-tabs is checked by text within the same campus page.
        tapTab(sub, "活动");
        assertTrue(texts(campus).contains("社团招新周开始啦"));

        tapTab(strip, "公告");
        // An empty channel shows 暂无内容 together with the no-more footer.
        waitUntil(() -> page(pager, "暂无内容") != null);
        assertTrue(texts(page(pager, "暂无内容")).contains("— 没有更多了 —"));
    }

    @Test
    public void aWebChannelOpensItsPageWithTheSavedCookieAndTheJsBridge() throws Exception {
        // The cookie is saved before home opens, so the web channel can copy it into CookieManager
        // for the hall URL.
        CacheFactory.refresSpCache("cookie", String.class, "JSESSIONID=s1;token=t1");
        HomeActivity home = openHomeWithChannels();
        tapTab(home.findViewById(R.id.feature_tab), "服务大厅");
        // The web view is found by id under feature_page, inside the pager's channel page.
        ShadowWebView web = shadowOf((android.webkit.WebView) home.findViewById(R.id.feature_page).findViewById(R.id.webview));
        assertEquals(HALL, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("android") instanceof JSHook);
        assertTrue(CookieManager.getInstance().getCookie(HALL).contains("JSESSIONID=s1"));

        // A ReloadEvent on the default EventBus makes the web channel reload exactly once.
        EventBus.getDefault().post(new ReloadEvent());
        assertEquals(1, web.getReloadInvocations());

        // 微信支付成功后页面收到 jump()
        EventBus.getDefault().post(new WxpayEvent(true));
        assertEquals("javascript:jump()", web.getLastLoadedUrl());
    }
}
