/*
 * Robolectric tests for the Mine tab as a student, a guest, a user whose stored login has no
 * backend session, and a teacher. login adds a casSession record and sets the cache flags, and
 * useIdentity picks which casIdentities entry is the default, which in turn picks the profile
 * shown. openMine builds the home screen and clicks the fifth tab, and opened clicks a view and
 * returns whatever the home activity started. The tests check profile text, points, learning
 * figures and which rows are visible, and the student test walks the grade-picker dialog through
 * to the learning-record screen.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.plus.ui.kf5.faq.FAQFragment;
import com.belnevia.wisedu.plus.ui.settings.SettingsFragment;
import com.belnevia.wisedu.todayschool.view.activity.LoginWebActivity;
import com.belnevia.wisedu.todayschool.view.activity.SelfDataActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixsalio.zzxx.activity.IntegralActivity;
import com.ixsalio.zzxx.activity.LearnRecordActivity;
import com.module.basis.BasisTestSupport.WithBackend;
import com.module.basis.util.sp.SPCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zzxx.db.dao.CheckGradeDao;

import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends WithBackend {

    /**
     * Profile request key as the backend records it; the guest test checks that it was never sent.
     */
    private static final String PROFILE = "GET /backend-web/bind/profileIOS";

    /**
     * The casSession record carries the same user id as the cache. The session-less test leaves it
     * out and expects a sign-out.
     */
    private void login(String userType) {
        backend.collection("casSession").add(JsonParser.parseString("{\"userId\":\"u1001\"}"));
        SPCacheUtil.putBoolean("is_login", true);
        SPCacheUtil.putString("user_id", "u1001");
        SPCacheUtil.putString("user_type", userType);
    }

    /** Makes identity id the default one of its user in the stand-in. */
    private void useIdentity(int id) {
        for (JsonElement e : backend.collection("casIdentities")) {
            e.getAsJsonObject().addProperty("isDefault", e.getAsJsonObject().get("id").getAsInt() == id ? 1 : 0);
        }
    }

    private static HomeActivity openMine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_tab_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Uses the home activity's own shadow, so only starts from that activity are seen. Returns
     * null when the click starts nothing.
     */
    private static Intent opened(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Waits for the name and also for the class ranking to leave its "--" value, because the
     * ranking arrives apart from the profile.
     */
    @Test
    public void studentSeesProfilePointsAndLearningFiguresAndEntriesOpenTheirScreens() throws Exception {
        login("S");
        useIdentity(13);
        HomeActivity home = openMine();
        await(() -> text(home, R.id.tvName).equals("张小明") && !text(home, R.id.tv_class_ranking).equals("--"));
        assertEquals("实验小学  五年级1班", text(home, R.id.tvClass));
        // 积分是积分明细（我的积分）的总和，时长按学习记录算（学习记录今日 2时25分）
        assertEquals("4 积分", text(home, R.id.tvIntegral));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvIntegral).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_learning_report).getVisibility());
        assertEquals("3时32分", text(home, R.id.tv_sum_learn));
        assertEquals("2时25分", text(home, R.id.tv_today_learn));
        // The my-class row is hidden for a student.
        assertEquals(View.GONE, home.findViewById(R.id.rl_my_class).getVisibility());

        // Settings and help open inside ContainerActivity, so the check reads the fragment-name
        // extra rather than the component.
        assertEquals(SettingsFragment.class.getName(), opened(home, R.id.rl_setting).getStringExtra(ContainerActivity.FRAGMENT_NAME));
        assertEquals(FAQFragment.class.getName(), opened(home, R.id.re_my_option).getStringExtra(ContainerActivity.FRAGMENT_NAME));
        assertEquals(IntegralActivity.class.getName(), opened(home, R.id.tvIntegral).getComponent().getClassName());
        Intent self = opened(home, R.id.tvSelfPage);
        assertEquals(SelfDataActivity.class.getName(), self.getComponent().getClassName());
        assertEquals("u1001", self.getStringExtra("userId"));

        // 我的笔记、学习记录要先选年级：选了七年级后打开学习记录，并按该学段重新加载最近的记录
        home.findViewById(R.id.rl_my_note).performClick();
        // Nothing starts yet, because the click opens the grade dialog first.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Dismissing the dialog lets getLatestDialog return the new dialog that the next click
        // opens.
        ShadowDialog.getLatestDialog().dismiss();
        home.findViewById(R.id.rl_learning_record).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView levels = dialog.findViewById(R.id.rv_xd);
        // Waits until the dialog's level list has its two rows.
        await(() -> levels.getAdapter() != null && levels.getChildCount() == 2);
        // The dialog's lists are measured and laid out by hand so that their child rows exist for
        // getChildAt.
        levels.measure(0, 0);
        levels.layout(0, 0, 480, 800);
        RecyclerView grades = levels.getChildAt(1).findViewById(R.id.rv_grade);
        grades.measure(0, 0);
        grades.layout(0, 0, 480, 400);
        // Picks the first grade under the second level. That choice is expected to store grade id
        // "7" and level 2, close the dialog and start LearnRecordActivity.
        grades.getChildAt(0).findViewById(R.id.tv_grade).performClick();
        assertEquals("7", CheckGradeDao.getInstance().queryGradeId());
        assertEquals(2, CheckGradeDao.getInstance().queryleveId());
        assertFalse(dialog.isShowing());
        assertEquals(LearnRecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The home tab's record list is expected to reload for the chosen level; the request check
        // confirms the record fetch was made.
        RecyclerView records = home.findViewById(R.id.ry_learning_record);
        await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() > 0);
        assertTrue(backend.requests().contains("GET /course-select/api/ownUSerVideo/getUserVideoRecord2.4"));
    }

    /**
     * A guest sees the guest name and no profile request is sent. Settings and the self page start
     * nothing.
     */
    @Test
    public void guestSeesTheGuestNameAndEntriesDoNothing() throws Exception {
        SPCacheUtil.putBoolean("is_login", false);
        HomeActivity home = openMine();
        // Gives any fetch 500 ms before checking that none happened.
        run(500);
        assertEquals("游客", text(home, R.id.tvName));
        assertFalse(backend.requests().contains(PROFILE));
        assertNull(opened(home, R.id.rl_setting));
        assertNull(opened(home, R.id.tvSelfPage));
    }

    /**
     * The cache says signed in, but the backend has no casSession record. The app is expected to
     * sign out and start LoginWebActivity, and a freshly opened Mine tab then shows the guest
     * name.
     */
    @Test
    public void withoutASessionTheUserIsSignedOutAndMineShowsTheGuest() throws Exception {
        SPCacheUtil.putBoolean("is_login", true);
        SPCacheUtil.putString("user_id", "u1001");
        openMine();
        await(() -> !SystemManager.isLogin());
        assertEquals(LoginWebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("游客", text(openMine(), R.id.tvName));
    }

    /**
     * A teacher sees the class and work-time rows and no learning-record block. Offline, a new
     * home screen shows the cached profile. With user_info emptied, the name stays empty instead
     * of crashing.
     */
    @Test
    public void teacherSeesClassAndWorkTimeRowsAndOfflineTheCachedProfile() throws Exception {
        login("T");
        SPCacheUtil.putString("teacher_id", "t1001");
        useIdentity(12);
        HomeActivity home = openMine();
        await(() -> text(home, R.id.tvName).equals("张老师"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_my_class).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_work_time).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_learning_record).getVisibility());

        // 没有网络时显示上次缓存的资料；从没有缓存时保持原样而不崩溃
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the next screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity again = openMine();
        await(() -> text(again, R.id.tvName).equals("张老师"));
        // Empties the cached profile so the following screen has nothing to fall back on.
        SPCacheUtil.putString("user_info", "");
        HomeActivity empty = openMine();
        run(1500);
        assertEquals("", text(empty, R.id.tvName));
    }
}
