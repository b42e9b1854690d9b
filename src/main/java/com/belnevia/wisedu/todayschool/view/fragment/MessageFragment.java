/*
 * Builds the message tab. refresh switches between the login prompt and the content by login
 * state, shows cached system messages at once, then asks the presenter for fresh ones and for the
 * user's class link. The presenter answers through showSystemMessage, hideSystemMessage and
 * setHasAssociateClass. Fetched system messages are merged in front of the cache, the growth is
 * added to the badge, and the result is cached again. A local broadcast and EventBus events
 * trigger further fetches or badge changes, and the click handler opens the sub-pages or clears
 * the badges.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.module.basis.util.time.DateUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.config.PageHelper;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.event.InsertTeacherEvent;
import com.belnevia.wisedu.todayschool.event.LogoutClassEvent;
import com.belnevia.wisedu.todayschool.event.RefreshMsgEvent;
import com.belnevia.wisedu.todayschool.view.mvp.MessageContract;
import com.belnevia.wisedu.todayschool.view.mvp.MessagePresenter;
import com.ixsalio.http.model.SystemMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息tab：最新一条系统消息（带新消息数），我的班级、教职工、群聊、我的关注入口；
 * 未登录时只显示登录提示
 */
public class MessageFragment extends MvpFragment implements MessageContract.View {

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rlSystemMes)
    RelativeLayout rlSystemMes;
    @BindView(R.id.rlUnLogin)
    RelativeLayout rlUnLogin;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.tv_my_class)
    TextView tvMyClass;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    /**
     * Shows the unread chat count from RefreshMsgEvent; its container rl_msg starts hidden.
     */
    @BindView(R.id.tv_unread_msg_count)
    TextView tv_unread_msg_count;
    @BindView(R.id.rtv_msg_tip)
    TextView rtv_msg_tip;
    @BindView(R.id.rl_msg)
    RelativeLayout rl_msg;

    private MessagePresenter presenter;
    /**
     * Set by the presenter after checkAssociateClass. It stays false until an answer arrives, so
     * an early tap on my class takes the no-class path.
     */
    private boolean hasAssociateClass = false;
    /**
     * 本次打开后新到的系统消息条数，进入系统消息页后清零
     */
    private int newMessageCount = 0;
    /**
     * 推送到达后(PushUtil)拉取新的系统消息
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A push that arrives after logout fetches nothing.
            if (SystemManager.isLogin()) {
                presenter.getSystemMessage();
            }
        }
    };

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void inject() {
        presenter = new MessagePresenter(this);
        mBasePresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected boolean isNeedEventBus() {
        // Returns true; the @Subscribe methods below rely on this fragment being registered with
        // EventBus.
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unread-chat bar stays hidden until a RefreshMsgEvent reports a positive count.
        rl_msg.setVisibility(View.GONE);
        refresh();
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view whose widgets its fetch updates.
        LocalBroadcastManager.getInstance(getNotNullActivity())
                .registerReceiver(refreshReceiver, new IntentFilter("action.refresh.app.message"));
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getNotNullActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从登录页回来后刷新
        if (llMessage != null && SystemManager.isLogin() != (llMessage.getVisibility() == View.VISIBLE)) {
            // Runs only when login state and screen disagree, for example content hidden but the
            // user now logged in. Otherwise resuming fetches nothing.
            refresh();
        }
    }

    private void refresh() {
        if (!SystemManager.isLogin()) {
            rlUnLogin.setVisibility(View.VISIBLE);
            llMessage.setVisibility(View.GONE);
            return;
        }
        rlUnLogin.setVisibility(View.GONE);
        llMessage.setVisibility(View.VISIBLE);
        // The cached list fills the tip immediately, and the network answer then replaces it
        // through showSystemMessage.
        showLatest(presenter.getCacheSystemMessage());
        presenter.getSystemMessage();
        checkAssociateClass();
    }

    /**
     * 老师查任课班级，家长查孩子所在群，其他身份查自己的群
     */
    private void checkAssociateClass() {
        // A missing user type counts as parent "P", and 999 is used as the school id when none is
        // cached.
        String userType = CacheFactory.loadSpCache("user_type", String.class, "P");
        String userId = CacheFactory.loadSpCache("user_id", String.class, null);
        int schId = CacheFactory.loadSpCache("school_id", int.class, 999);
        // Teachers are checked first. Any type other than "T" or "P" takes the group-list query,
        // with the user's own id passed in both id positions.
        if (userType.equals("T")) {
            presenter.getAssociateClass(CacheFactory.loadSpCache("teacher_id", String.class, null));
        } else if (userType.equals("P")) {
            presenter.getStuAssociateClass(CacheFactory.loadSpCache("student_id", String.class, null), schId);
        } else {
            presenter.getGroupList(userId, userType, userId, schId, 1, 1);
        }
    }

    private void showLatest(List<SystemMessageBean.DataBean> messages) {
        // Null and empty both show the placeholder; hideSystemMessage relies on the null path.
        if (messages == null || messages.size() == 0) {
            tvTips.setText("暂无系统消息");
            tvTime.setText("");
        } else {
            // mergeMessages puts fetched messages before cached ones, so index 0 comes from the
            // newest fetch whenever that fetch returned anything.
            SystemMessageBean.DataBean latest = messages.get(0);
            // The content is HTML; it is rendered to plain text and trimmed for the one-line tip.
            tvTips.setText(latest.getContent() == null ? "" : Html.fromHtml(latest.getContent()).toString().trim());
            tvTime.setText(DateUtil.formatKf5Time(latest.getCreateTime()));
        }
        // The badge follows the counter: 3 shows "3", and 0 hides it.
        rtv_msg_tip.setVisibility(newMessageCount > 0 ? View.VISIBLE : View.GONE);
        rtv_msg_tip.setText(String.valueOf(newMessageCount));
    }

    /**
     * 新消息排在缓存前面一起缓存（同一时间同一内容的只留一条）
     */
    @Override
    public void showSystemMessage(List<SystemMessageBean.DataBean> sysMessList) {
        if (sysMessList == null) {
            sysMessList = new ArrayList<>();
        }
        List<SystemMessageBean.DataBean> cached = presenter.getCacheSystemMessage();
        List<SystemMessageBean.DataBean> merged = mergeMessages(sysMessList, cached);
        // Example: with 5 cached messages and a fetch of 3 where 1 matches a cached entry, merged
        // holds 3 + 4 = 7, so the count grows by 2.
        newMessageCount += merged.size() - cached.size();
        presenter.cacheSystemMessage(merged);
        // The presenter may answer after the view is gone. The cache and counter are still
        // updated, and only the display is skipped.
        if (rlSystemMes != null) {
            showLatest(merged);
        }
    }

    /**
     * Two messages count as the same when createTime is equal and content is equal, with null
     * matching null. Each cached entry is compared with every fetched one, and duplicates within
     * newer itself are all kept.
     */
    static List<SystemMessageBean.DataBean> mergeMessages(List<SystemMessageBean.DataBean> newer, List<SystemMessageBean.DataBean> cached) {
        List<SystemMessageBean.DataBean> merged = new ArrayList<>(newer);
        for (SystemMessageBean.DataBean old : cached) {
            boolean same = false;
            for (SystemMessageBean.DataBean item : newer) {
                if (item.getCreateTime() == old.getCreateTime()
                        && (item.getContent() == null ? old.getContent() == null : item.getContent().equals(old.getContent()))) {
                    same = true;
                    break;
                }
            }
            if (!same) {
                merged.add(old);
            }
        }
        return merged;
    }

    @Override
    public void hideSystemMessage() {
        if (tvTips != null) {
            showLatest(null);
        }
    }

    @Override
    public void setHasAssociateClass(boolean isHasClass) {
        hasAssociateClass = isHasClass;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgEvent(RefreshMsgEvent event) {
        // 未读聊天消息数
        int count = event.getImMsgIndex();
        // The label is capped, so 150 shows "99+". Zero or a negative count hides the bar.
        rl_msg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tv_unread_msg_count.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * 添加或退出班级后重新检查是否关联班级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInsertTeacher(InsertTeacherEvent event) {
        checkAssociateClass();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteClassEvent(LogoutClassEvent event) {
        checkAssociateClass();
    }

    @OnClick({R.id.rlSystemMes, R.id.tv_my_class, R.id.tv_teacher, R.id.tv_group, R.id.tv_focus, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSystemMes:
                // Clearing the counter before leaving means the badge is already gone when the
                // user comes back.
                newMessageCount = 0;
                rtv_msg_tip.setVisibility(View.GONE);
                startActivity(ContainerActivity.getIntent(getNotNullActivity(), SystemMessageFragment.class));
                break;
            case R.id.tv_my_class:
                // Without a known class, a teacher is sent to add one, while other users only get
                // a warning.
                if (hasAssociateClass) {
                    startActivity(ContainerActivity.getIntent(getNotNullActivity(), MyClassmateFragment.class));
                } else if ("T".equals(CacheFactory.loadSpCache("user_type", String.class, "P"))) {
                    startActivity(ContainerActivity.getIntent(getNotNullActivity(), NoAssociateClassFragment.class));
                } else {
                    alertWarn("暂无关联班级");
                }
                break;
            case R.id.tv_teacher:
                startActivity(ContainerActivity.getIntent(getNotNullActivity(), StaffFragment.class)
                        .putExtra("parentId", 0).putExtra("titleName", "教职工"));
                break;
            case R.id.tv_group:
                startActivity(ContainerActivity.getIntent(getNotNullActivity(), GroupChatFragment.class));
                break;
            case R.id.tv_focus:
                startActivity(ContainerActivity.getIntent(getNotNullActivity(), MyFocusFragment.class));
                break;
            case R.id.tv_clear:
                // 清除未读标记
                newMessageCount = 0;
                rtv_msg_tip.setVisibility(View.GONE);
                // Hides the chat-unread bar as well as the system badge. The next RefreshMsgEvent
                // with a positive count shows it again.
                rl_msg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tvLogin)
    public void onLoginClicked() {
        // When the user returns, onResume sees the changed login state and rebuilds the tab.
        PageHelper.openLoginPage();
    }
}
