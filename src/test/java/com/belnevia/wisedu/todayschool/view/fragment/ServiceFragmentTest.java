/*
 * Robolectric tests of the home screen's 服务 tab against the test backend. They cover the app list
 * by category, the failure message, editing and reordering favourites, keeping them across a
 * refresh and a restart, and search. openServices builds HomeActivity, switches to the tab and
 * waits for the apps, and page finds the ServiceFragment's own view so lookups do not hit other
 * tabs. cell, names and touch turn texts and grid children into clickable cells, name lists and
 * synthetic touches. Tests that edit favourites first set the login flag in the preference cache.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.belnevia.wisedu.todayschool.view.activity.OverviewServiceActivity;
import com.belnevia.wisedu.widget.draggridview.view.DragGridView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.find;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest extends WithBackend {

    /** Opens the home screen's 服务 tab and waits for the school's apps. */
    private ActivityController<HomeActivity> openServices() throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.rl_home_tab_two).performClick();
        // Waits until the fragment exists, its view is made and the app list has filled in.
        waitUntil(() -> page(home) != null && find(page(home).findViewById(R.id.ll_service_category_container), "课程表") != null);
        return controller;
    }

    /** The 服务 tab's view (other tabs use some of the same ids). */
    private static View page(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Returns null until the fragment is added and its view created, which the waits rely
            // on.
            if (f instanceof ServiceFragment) return f.getView();
        }
        return null;
    }

    /** The grid cell (item root) that holds the text. */
    private static View cell(View root, String text) {
        // The label's parent is taken as the cell, so clicks go to the item and not just its text.
        return (View) find(root, text).getParent();
    }

    private long appLists() {
        // Counts every app-list request the backend saw, so a refresh shows up as a higher count.
        return backend.requests().stream().filter("GET /backend-web/app/list"::equals).count();
    }

    private static List<String> names(ViewGroup grid) {
        List<String> out = new ArrayList<>();
        // A hidden grid gives an empty list, whatever children it still holds.
        for (int i = 0; grid.isShown() && i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        return out;
    }

    private static void touch(View v, int action, View at) {
        long now = SystemClock.uptimeMillis();
        // The event lands on at's centre in v's coordinates, which holds because at is a direct
        // child of v: a child with left 0 and width 200 gives x = 100.
        MotionEvent e = MotionEvent.obtain(now, now, action, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void listsTheSchoolsAppsByCategoryAndATapOpensTheApp() throws Exception {
        HomeActivity home = openServices().get();
        View categories = page(home).findViewById(R.id.ll_service_category_container);
        assertTrue(backend.requests().contains("GET /backend-web/app/list"));
        // 本校两个有应用的分类；空分类和别校的应用不显示，长名称截为五个字
        assertTrue(find(categories, "教学服务") != null && find(categories, "校园生活") != null);
        assertNull(find(categories, "即将上线"));
        assertNull(find(categories, "选课"));
        // The five-character cut shows "图书馆借阅查询" here as "图书馆借阅".
        assertTrue(find(categories, "考勤") != null);
        assertTrue(find(categories, "图书馆借阅") != null);

        cell(categories, "课程表").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AppServiceActivity.class.getName(), open.getComponent().getClassName());
        // The app's URL goes to the app screen in the "openUrl" extra.
        assertEquals("http://www.school-portal.example/app/timetable/index.html", open.getStringExtra("openUrl"));

        cell(categories, "学校概况").performClick();
        // 学校概况 opens its own screen instead of the generic app one.
        assertEquals(OverviewServiceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // 游客点需要登录的应用：不打开，显示登录提示
        cell(categories, "成绩查询").performClick();
        // Nothing is started, and the login prompt is shown.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_login_float).getVisibility());
    }

    @Test
    public void aFailedLoadOfTheAppsIsShownToTheUser() throws Exception {
        // With the backend stopped, loading the apps fails and the tab shows the network error
        // text.
        backend.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_tab_two).performClick();
        await(() -> find(home.getWindow().getDecorView(), "网络异常，请稍后重试") != null);
    }

    @Test
    public void favouritesEditedAndReorderedSurviveARestart() throws Exception {
        CacheFactory.refresSpCache("is_login", boolean.class, true);
        ActivityController<HomeActivity> controller = openServices();
        HomeActivity home = controller.get();
        View categories = page(home).findViewById(R.id.ll_service_category_container);
        DragGridView favourites = page(home).findViewById(R.id.my_app_drag_grid_view);

        // The edit button enters edit mode, where tapping a category cell adds that app to the
        // favourites grid.
        page(home).findViewById(R.id.tv_app_edit).performClick();
        cell(categories, "课程表").performClick();
        cell(categories, "成绩查询").performClick();
        cell(categories, "图书馆借阅").performClick();
        run(300);
        // Favourites show the full name, so the cut "图书馆借阅" appears as "图书馆借阅查询".
        assertEquals(Arrays.asList("课程表", "成绩查询", "图书馆借阅查询"), names(favourites));
        // Deleting the second cell removes 成绩查询; the next tap on the edit button leaves edit mode.
        favourites.getChildAt(1).findViewById(R.id.view_hover_delete).performClick();
        page(home).findViewById(R.id.tv_app_edit).performClick();
        run(300);
        assertEquals(Arrays.asList("课程表", "图书馆借阅查询"), names(favourites));

        // 长按第一个拖到第二个的位置
        touch(favourites, MotionEvent.ACTION_DOWN, favourites.getChildAt(0));
        // Holding past the long-press delay starts the drag before the move.
        run(1000);
        touch(favourites, MotionEvent.ACTION_MOVE, favourites.getChildAt(1));
        touch(favourites, MotionEvent.ACTION_UP, favourites.getChildAt(1));
        run(300);
        // Dropping the first cell on the second swaps the two.
        assertEquals(Arrays.asList("图书馆借阅查询", "课程表"), names(favourites));

        // The activity is destroyed and a new one built, so the order must come from storage.
        controller.pause().stop().destroy();
        HomeActivity again = openServices().get();
        run(300);
        assertEquals(Arrays.asList("图书馆借阅查询", "课程表"), names(page(again).findViewById(R.id.my_app_drag_grid_view)));
    }

    @Test
    public void aRefreshKeepsTheFavouritesAddedOnThePage() throws Exception {
        CacheFactory.refresSpCache("is_login", boolean.class, true);
        HomeActivity home = openServices().get();
        page(home).findViewById(R.id.tv_app_edit).performClick();
        cell(page(home).findViewById(R.id.ll_service_category_container), "课程表").performClick();
        page(home).findViewById(R.id.tv_app_edit).performClick();

        // The count taken before refreshing lets the wait spot the refresh's own request.
        long before = appLists();
        ((TwinklingRefreshLayout) page(home).findViewById(R.id.refresh)).startRefresh();
        waitUntil(() -> appLists() > before);
        run(500);
        assertEquals(Arrays.asList("课程表"), names(page(home).findViewById(R.id.my_app_drag_grid_view)));
        // The added favourite is also kept in the app_favor preference.
        assertTrue(CacheFactory.loadSpCache("app_favor", String.class, "").contains("课程表"));
    }

    @Test
    public void searchShowsMatchesByCategoryAndTellsWhenNothingMatches() throws Exception {
        HomeActivity home = openServices().get();
        page(home).findViewById(R.id.ll_search_show).performClick();
        TextView search = page(home).findViewById(R.id.et_search);
        View results = page(home).findViewById(R.id.ll_search_category_container);

        search.setText("查询");
        run(300);
        assertTrue(find(results, "教学服务") != null);
        // Matches are grouped under their category, and 课程表, which lacks "查询", is left out.
        assertTrue(find(results, "成绩查询") != null && find(results, "图书馆借阅查询") != null);
        assertNull(find(results, "课程表"));
        assertEquals(View.GONE, page(home).findViewById(R.id.ll_empty_search).getVisibility());

        search.setText("食堂");
        run(300);
        // With no match, the empty view shows and the results container is emptied.
        assertEquals(View.VISIBLE, page(home).findViewById(R.id.ll_empty_search).getVisibility());
        assertEquals(0, ((ViewGroup) results).getChildCount());

        page(home).findViewById(R.id.tv_search_cancel).performClick();
        // Cancel hides the search panel and clears the field.
        assertEquals(View.GONE, page(home).findViewById(R.id.ll_search_container).getVisibility());
        assertEquals("", search.getText().toString());
    }
}
