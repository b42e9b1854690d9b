/*
 * Tests the city picker: it loads the bundled cities, sorts them by pinyin, indexes them with a
 * letter sidebar and filters them through the search box. Tapping the title bar's right action
 * returns the picked city's name and id as the activity result. Location permission is granted in
 * each test so the page can use the location client. The last test reports a location fix first
 * and picks the located city from the header. One test swaps the io scheduler for a manual one,
 * holding the load back until after a search and a cancel.
 */
package com.belnevia.wisedu.plus.ui.welcomenew.citypicker;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.chooseSchool.SideBar;
import com.belnevia.wisedu.campus.activity.chooseSchool.SortModel;
import com.belnevia.wisedu.plus.model.Region;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.welcomenew.adapter.CitySelectAdapter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.module.basis.BasisTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityPickerFragmentTest {

    /**
     * Maps the adapter's current list, filtered or not, to region names in display order.
     */
    private static List<String> names(CitySelectAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (SortModel m : adapter.getList()) out.add(((Region) m.data).getRegionName());
        return out;
    }

    /** A finger on the sidebar at the index-th of its count letters. */
    private static void touch(SideBar bar, int index, int count) {
        // Aims at the vertical centre of the letter's band: with 7 letters on a 700 px bar, index
        // 4 gives y = 700 × 4.5 / 7 = 450.
        float y = bar.getHeight() * (index + 0.5f) / count;
        long t = SystemClock.uptimeMillis();
        // Only a down event is sent; the letter check that follows relies on that alone.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
    }

    @Test
    public void theBundledCitiesAreListedByPinyinSearchedAndTheChosenOneReturned() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(RuntimeEnvironment.getApplication(), CityPickerFragment.class)).setup().get();
        ListView list = page.findViewById(R.id.schoolListView);
        // The list has header views, so its adapter is a wrapper; the city adapter is unwrapped to
        // read its data.
        CitySelectAdapter adapter = (CitySelectAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // job.db 里 9 个省下的 15 个城市（省份本身不列），按拼音排，重庆按“chong”排在 C
        await(() -> adapter.getList() != null && adapter.getList().size() == 15);
        assertEquals("北京", names(adapter).get(0));
        assertEquals("重庆", names(adapter).get(3));
        assertEquals("无锡", names(adapter).get(14));

        // 侧边字母条按 A-Z 排：第 5 个字母 N 定位到南京
        SideBar bar = page.findViewById(R.id.sidebar);
        touch(bar, 4, 7);
        TextView letter = page.findViewById(R.id.dialog);
        assertEquals("N", letter.getText().toString());
        // getPositionForSection gives the position of the first city under that letter.
        assertEquals("南京", names(adapter).get(adapter.getPositionForSection('N')));

        EditText search = page.findViewById(R.id.searchEdit);
        search.setText("xyz");
        // A query with no match shows the no-result view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_not_result).getVisibility());
        assertEquals("暂无匹配的城市", ((TextView) page.findViewById(R.id.rl_not_result_txt)).getText().toString());
        search.setText("州");
        // Four cities match; the third one, index 2, is clicked, offset by the header count
        // because ListView positions include headers.
        assertEquals(4, adapter.getCount());
        assertEquals("杭州", names(adapter).get(2));
        list.performItemClick(null, 2 + list.getHeaderViewsCount(), 0);

        // The title bar's right action confirms the choice, sets the result and finishes.
        page.findViewById(R.id.titleBar).findViewById(R.id.tv_title_bar_right).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("杭州", shadowOf(page).getResultIntent().getStringExtra("regionName"));
        assertEquals("330100", shadowOf(page).getResultIntent().getStringExtra("regionId"));
    }

    @Test
    public void searchingAndCancellingBeforeTheCitiesHaveLoadedStillShowsThemAfterwards() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // 城市表先不读，等搜索和取消之后再读
        TestScheduler io = new TestScheduler();
        // Routes all io work to the TestScheduler, so the city load waits for triggerActions; the
        // handler is reset in finally so a failing setup does not leave it in place.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ContainerActivity page;
        try {
            page = Robolectric.buildActivity(ContainerActivity.class,
                    ContainerActivity.getIntent(RuntimeEnvironment.getApplication(), CityPickerFragment.class)).setup().get();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        ((EditText) page.findViewById(R.id.searchEdit)).setText("州");
        page.findViewById(R.id.searchEditCancel).performClick();
        io.triggerActions();
        ListView list = page.findViewById(R.id.schoolListView);
        CitySelectAdapter adapter = (CitySelectAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> adapter.getList() != null && adapter.getList().size() == 15);
        // The list must be visible after the load even though the search was cancelled while it
        // was empty.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void theLocatedCityIsShownInTheHeaderAndTappingItPicksIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation fix = new AMapLocation("network");
        fix.setCity("南京市");
        // The fix is reported before the page opens, so it is there when the page asks for a
        // location.
        AMapLocationClient.reportLocation(fix);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(RuntimeEnvironment.getApplication(), CityPickerFragment.class)).setup().get();
        ListView list = page.findViewById(R.id.schoolListView);
        CitySelectAdapter adapter = (CitySelectAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> adapter.getList() != null && adapter.getList().size() == 15);
        TextView header = page.findViewById(R.id.locate_city);
        assertEquals("南京市", header.getText().toString());

        // 点头部的定位城市：去掉“市”后选中南京
        page.findViewById(R.id.relative_locate_city).performClick();
        page.findViewById(R.id.titleBar).findViewById(R.id.tv_title_bar_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("南京", shadowOf(page).getResultIntent().getStringExtra("regionName"));
    }
}
