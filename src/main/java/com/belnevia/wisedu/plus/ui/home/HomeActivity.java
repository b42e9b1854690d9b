/*
 * Hosts the bottom tab bar and swaps five tab fragments inside one container. Each fragment is
 * created on its first selection and afterwards only hidden or shown. Per-tab views, texts, dots
 * and fragments sit in parallel arrays indexed by the TAB_ constants. Intent extras are handled
 * both when the page starts and in onNewIntent, and are removed once used so they act only once.
 * The presenter drives dots, unread counts and the ad through the view callbacks, while EventBus
 * events close the login float and update the unread badge.
 */
package com.belnevia.wisedu.plus.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.campus.mvp.model.bean.AdItem;
import com.belnevia.wisedu.campus.mvp.view.app.IMainView;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.utils.LoginV5Helper;
import com.belnevia.wisedu.todayschool.event.RefreshMsgEvent;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.todayschool.view.fragment.GoodChoiceFragment;
import com.belnevia.wisedu.todayschool.view.fragment.MessageFragment;
import com.belnevia.wisedu.todayschool.view.fragment.MineFragment;
import com.belnevia.wisedu.todayschool.view.fragment.PianRenDeFragment;
import com.belnevia.wisedu.todayschool.view.fragment.ServiceFragment;
import com.belnevia.wisedu.user.bean.event.CloseFloatBtnEvent;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.utils.TemporaryUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 首页：底部五个页签（首页、服务、发现、消息、我的）切换对应的Fragment，
 * 消息页签显示未读数，页签红点提示
 */
public class HomeActivity extends MvpActivity implements HomeContract.View, IMainView, View.OnClickListener {

    /**
     * These index every per-tab array below and are part of the fragment tags, so their order must
     * match the layout's tabs one to five.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_SERVICE = 1;
    public static final int TAB_DISCOVER = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_MINE = 4;

    /**
     * Prefix for fragment tags; tab 3 is tagged home_tab_3, which is how restored fragments are
     * found again after recreation.
     */
    private static final String TAB_TAG = "home_tab_";

    /**
     * 当前的首页实例，登录、退出登录时用来关闭旧的首页
     */
    public static HomeActivity mInstance;

    private HomePresenter presenter;
    private TemporaryUtils temporaryUtils;

    /**
     * Five slots each, one per tab constant; a tabFragments slot stays null until its tab is first
     * shown.
     */
    private final Fragment[] tabFragments = new Fragment[5];
    private final View[] tabViews = new View[5];
    private final TextView[] tabTexts = new TextView[5];
    private final View[] tabDots = new View[5];
    /**
     * -1 means no tab has been shown yet, so the first switch has nothing to hide.
     */
    private int currentTab = -1;

    private LinearLayout llTabBar;
    private View tabBarLine;
    private TextView tvUnreadCount;
    private ImageView ivTabAd;
    private LinearLayout llLoginFloat;

    @Override
    public void init(Bundle savedInstanceState) {
        // Cleared in onDestroy only while it still points to this instance, so an older page
        // finishing does not clear a newer one.
        mInstance = this;
        presenter = new HomePresenter(this);
        // 已登录时登录即时通讯，消息页签显示未读聊天数；聊天页读取的用户资料先缓存
        if (SystemManager.isLogin()) {
            LCHelper.loginLC(SystemManager.getInstance().getUserId());
            presenter.cacheUserInfo();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    public void initView() {
        llTabBar = findViewById(R.id.ll_home_tab_bar);
        tabBarLine = findViewById(R.id.v_home_tab_line);
        tvUnreadCount = findViewById(R.id.tv_home_unread_count);
        ivTabAd = findViewById(R.id.iv_home_tab_ad);
        llLoginFloat = findViewById(R.id.ll_home_login_float);

        tabViews[TAB_HOME] = findViewById(R.id.rl_home_tab_one);
        tabViews[TAB_SERVICE] = findViewById(R.id.rl_home_tab_two);
        tabViews[TAB_DISCOVER] = findViewById(R.id.rl_home_tab_three);
        tabViews[TAB_MESSAGE] = findViewById(R.id.rl_home_tab_four);
        tabViews[TAB_MINE] = findViewById(R.id.rl_home_tab_five);
        tabTexts[TAB_HOME] = findViewById(R.id.tv_home_tab_one);
        tabTexts[TAB_SERVICE] = findViewById(R.id.tv_home_tab_two);
        tabTexts[TAB_DISCOVER] = findViewById(R.id.tv_home_tab_three);
        tabTexts[TAB_MESSAGE] = findViewById(R.id.tv_home_tab_four);
        tabTexts[TAB_MINE] = findViewById(R.id.tv_home_tab_five);
        tabDots[TAB_HOME] = findViewById(R.id.v_home_dot_one);
        tabDots[TAB_SERVICE] = findViewById(R.id.v_home_dot_two);
        tabDots[TAB_DISCOVER] = findViewById(R.id.v_home_dot_three);
        tabDots[TAB_MESSAGE] = findViewById(R.id.v_home_dot_four);
        tabDots[TAB_MINE] = findViewById(R.id.v_home_dot_five);
        // All five tab views must exist in the layout; a missing one would be null here and the
        // loop would throw.
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.tv_home_login_float).setOnClickListener(this);
        findViewById(R.id.iv_home_login_float_close).setOnClickListener(this);

        // The icon views are passed in tab order, first the iv_home_tab set and then the
        // iv_home_un_tab set.
        temporaryUtils = new TemporaryUtils(
                (ImageView) findViewById(R.id.iv_home_tab_one), (ImageView) findViewById(R.id.iv_home_tab_two),
                (ImageView) findViewById(R.id.iv_home_tab_three), (ImageView) findViewById(R.id.iv_home_tab_four),
                (ImageView) findViewById(R.id.iv_home_tab_five),
                (ImageView) findViewById(R.id.iv_home_un_tab_one), (ImageView) findViewById(R.id.iv_home_un_tab_two),
                (ImageView) findViewById(R.id.iv_home_un_tab_three), (ImageView) findViewById(R.id.iv_home_un_tab_four),
                (ImageView) findViewById(R.id.iv_home_un_tab_five));
        // Must come after creating temporaryUtils, which initViewConfig uses.
        initViewConfig();

        // 页面重建时沿用系统恢复的Fragment，避免重叠
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            // Looking each tag up refills the array, so a recreated activity reuses the restored
            // fragment instead of adding a second copy over it.
            tabFragments[i] = fm.findFragmentByTag(TAB_TAG + i);
            if (tabFragments[i] != null) {
                ft.hide(tabFragments[i]);
            }
        }
        // Allows the commit even after state has been saved, at the cost of losing it if the state
        // is later restored.
        ft.commitAllowingStateLoss();
        // currentTab is still -1, so this always switches to home; the restored fragments were
        // hidden above, so only home ends up visible.
        setCurrentTab(TAB_HOME);
    }

    @Override
    protected void executePageLogic() {
        // Runs for the first intent; onNewIntent repeats the same three calls for later intents.
        presenter.getModelView();
        handleGradingRead();
        handlePushMessage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before the handlers, which read getIntent(); without it they would see the old
        // intent's extras.
        setIntent(intent);
        presenter.getModelView();
        handleGradingRead();
        handlePushMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到首页重新检查是否关联班级
        tabDots[TAB_MINE].setVisibility(View.GONE);
        // The dot was hidden just before this call and becomes visible again only through showDot.
        presenter.getAssocitaClass();
    }

    /**
     * 分级荐读等：切到首页并定位到对应的顶部标签
     */
    private void handleGradingRead() {
        String type = getIntent().getStringExtra("Grading_read");
        if (!TextUtils.isEmpty(type)) {
            // Removing the extra makes the jump happen once; a later pass over the same intent
            // skips it.
            getIntent().removeExtra("Grading_read");
            switchHomeTopTab(type);
        }
    }

    /**
     * 点击推送通知打开：切到消息页签，推送带链接时打开该页
     */
    private void handlePushMessage() {
        // The message extra acts only as a flag; its value is not read.
        if (getIntent().getStringExtra("message") != null) {
            String url = getIntent().getStringExtra("message_url");
            getIntent().removeExtra("message");
            getIntent().removeExtra("message_url");
            // The message tab is selected whether or not a link was sent.
            setCurrentTab(TAB_MESSAGE);
            if (!TextUtils.isEmpty(url)) {
                Goto.gotoAppService(this, url);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_home_login_float) {
            LoginV5Helper.jump2Login(this, false);
        } else if (id == R.id.iv_home_login_float_close) {
            llLoginFloat.setVisibility(View.GONE);
        } else {
            // Clicks are matched by view identity against tabViews; the matching index is the tab
            // constant.
            for (int i = 0; i < tabViews.length; i++) {
                if (tabViews[i] == v) {
                    // 再次点击首页页签时刷新
                    if (i == currentTab && i == TAB_HOME) {
                        ((GoodChoiceFragment) tabFragments[TAB_HOME]).refresh();
                    } else {
                        setCurrentTab(i);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Maps a tab index to a new fragment; any index not listed, TAB_HOME included, gets the home
     * fragment.
     */
    private Fragment createTabFragment(int position) {
        switch (position) {
            case TAB_SERVICE:
                return ServiceFragment.newInstance();
            case TAB_DISCOVER:
                return PianRenDeFragment.newInstance();
            case TAB_MESSAGE:
                return MessageFragment.newInstance();
            case TAB_MINE:
                return MineFragment.newInstance();
            default:
                return GoodChoiceFragment.newInstance();
        }
    }

    @Override
    public void switchFragment(int position) {
        // Out-of-range positions and the tab already shown are ignored, so reselecting a tab
        // neither re-adds nor re-shows its fragment.
        if (position < 0 || position >= tabFragments.length || position == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides the outgoing fragment; skipped when nothing has been shown yet.
        if (currentTab >= 0 && tabFragments[currentTab] != null) {
            ft.hide(tabFragments[currentTab]);
        }
        if (tabFragments[position] == null) {
            // The first visit creates the fragment and adds it under its tag so later lookups find
            // it; later visits only show it, keeping its state.
            tabFragments[position] = createTabFragment(position);
            ft.add(R.id.home_container, tabFragments[position], TAB_TAG + position);
        } else {
            ft.show(tabFragments[position]);
        }
        ft.commitAllowingStateLoss();
        // Set once the commit is queued; the transaction itself runs later, not at this point.
        currentTab = position;
    }

    @Override
    public void setCurrentTab(int position) {
        // The range is checked here as well because temporaryUtils and the tab texts are used
        // before switchFragment runs its own check.
        if (position < 0 || position >= tabFragments.length) {
            return;
        }
        temporaryUtils.doSelectTab(position);
        for (int i = 0; i < tabTexts.length; i++) {
            // Exactly one tab text is marked selected.
            tabTexts[i].setSelected(i == position);
        }
        switchFragment(position);
    }

    @Override
    public FragmentActivity getContext() {
        return this;
    }

    @Override
    public FragmentActivity getPageActivity() {
        return this;
    }

    @Override
    public void initViewConfig() {
        // Tab layout sizes are derived from the screen width.
        temporaryUtils.initLayoutParam(UIUtils.getScreenWidth());
    }

    /**
     * “我的”页签红点：教师尚未关联班级
     */
    @Override
    public void showDot() {
        tabDots[TAB_MINE].setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshTabUnreadMessageSize(int messageSize) {
        if (messageSize > 0) {
            // Counts above 99 show 99+: 150 shows 99+, 7 shows 7, and zero or a negative count
            // hides the badge.
            tvUnreadCount.setText(messageSize > 99 ? "99+" : String.valueOf(messageSize));
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }

    /**
     * 消息页签显示数目，其他页签显示红点；right、top 为红点相对页签右上角的边距(px)
     */
    @Override
    public void setRedReminder(int position, int redPointNumbers, boolean visibale, int right, int top) {
        if (position < 0 || position >= tabDots.length) {
            return;
        }
        // The message tab uses the number badge only when a positive count is given; with visibale
        // false the badge is hidden by passing 0. A zero count falls through to the message tab's
        // dot, like any other tab.
        if (position == TAB_MESSAGE && redPointNumbers > 0) {
            refreshTabUnreadMessageSize(visibale ? redPointNumbers : 0);
            return;
        }
        View dot = tabDots[position];
        // Each dot must sit inside a RelativeLayout or this cast throws; the margins place it from
        // the tab's top-right corner.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dot.getLayoutParams();
        params.rightMargin = right;
        params.topMargin = top;
        dot.setLayoutParams(params);
        dot.setVisibility(visibale ? View.VISIBLE : View.GONE);
    }

    /**
     * jsonArray 为需要显示红点的页签位置
     */
    @Override
    public void showNextKnownTipView(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // Entries that are not numbers become -1 and, like out-of-range positions, are
            // skipped. This method only shows dots and never hides one.
            int position = jsonArray.optInt(i, -1);
            if (position >= 0 && position < tabDots.length) {
                tabDots[position].setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showAd(final AdItem adItem) {
        // A missing ad or an empty image URL hides the ad view rather than showing an empty one.
        if (adItem == null || TextUtils.isEmpty(adItem.imgUrl)) {
            closeAd();
            return;
        }
        ivTabAd.setVisibility(View.VISIBLE);
        Glide.with(this).load(adItem.imgUrl).into(ivTabAd);
        // The listener captures this adItem and each showAd call replaces it; a click with no link
        // does nothing.
        ivTabAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(adItem.linkUrl)) {
                    Goto.gotoAppService(HomeActivity.this, adItem.linkUrl);
                }
            }
        });
    }

    @Override
    public void closeAd() {
        ivTabAd.setVisibility(View.GONE);
    }

    @Override
    public void switchHomeTopTab(String TabType) {
        // Selecting the home tab first makes its fragment exist and be visible before it is cast
        // and told which top tab to open.
        setCurrentTab(TAB_HOME);
        // 首页Fragment在频道加载后定位顶部标签
        Fragment fragment = tabFragments[TAB_HOME];
        if (fragment != null) {
            ((GoodChoiceFragment) fragment).jumpTitleLocation(TabType);
        }
    }

    @Override
    public void showOrHideTabBar(boolean visibility) {
        llTabBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        tabBarLine.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toggleNavBar(boolean isShow) {
        View decorView = getWindow().getDecorView();
        // Keeps the other system UI flags and sets or clears hide-navigation and immersive-sticky
        // only as a pair.
        int flags = decorView.getSystemUiVisibility();
        int navFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(isShow ? flags & ~navFlags : flags | navFlags);
    }

    /**
     * 游客点击需要登录的应用时，显示登录提示浮条
     *
     * @return 浮条是否显示
     */
    public boolean isPublicFloatBtnVisible() {
        // A missing is_login value defaults to false, so it counts as a guest and the float is
        // shown.
        boolean isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);
        llLoginFloat.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        return !isLogin;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseFloatBtn(CloseFloatBtnEvent event) {
        llLoginFloat.setVisibility(View.GONE);
    }

    /**
     * 未读聊天消息数变化（与消息页的未读数一致）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgEvent(RefreshMsgEvent event) {
        // The event's count goes through the same 99+ rule as the badge.
        refreshTabUnreadMessageSize(event.getImMsgIndex());
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the instance is cleared and super runs.
        presenter.detachView();
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
}
