/*
 * Hosts a chat screen for either a one-to-one conversation, opened with a peer id, or a group
 * conversation, opened with a conversation id; the message list and input bar live in a fragment
 * declared in the layout. The intent decides the mode, and each mode asks the presenter for
 * different server data. The presenter answers through the contract's View callbacks below, which
 * set the title, a working-hours notice banner, an unread group-notification banner and the input
 * bar's notification item. Fields such as isGroup, conversationId, NotReadValues, announcementId
 * and UserType are written by those callbacks and read later by click handlers, so a click before
 * the responses arrive sees their defaults.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.leancloud.AVException;
import cn.leancloud.callback.AVCallback;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;
import cn.leancloud.chatkit.utils.LCIMLogUtils;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMTemporaryConversation;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;

import com.module.basis.ui.view.widget.SBUtils;
import com.module.basis.util.time.DateUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.im.ContactSettingActivity;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.view.contract.LCIMConversationContract;
import com.belnevia.wisedu.todayschool.view.contract.LCIMConversationPresenter;
import com.belnevia.wisedu.todayschool.view.fragment.LCIMConversationFragment;
import com.ixsalio.http.model.ChatTimeBean;
import com.ixsalio.http.model.GroupDetailBean;
import com.ixsalio.http.model.GroupNotificationNumber;
import com.ixsalio.http.model.IsHeadTeacher;
import com.ixsalio.http.model.UserInfoByIdBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import zzxx.bean.UserInfoBean;

public class LCIMConversationActivity extends FragmentActivity implements LCIMConversationContract.View {
    protected LCIMConversationFragment conversationFragment;
    private TitleBar titleBar;
    private LCIMConversationPresenter mPresenter;
    private TextView tvNotice;
    private TextView tvGroupNotification;
    private Bundle extras;
    private String userId;
    private UserInfoBean userInfo;
    private String userType;
    private String conversationId;
    private boolean isGroup = false;
    private GroupNotificationNumber.NotififcationData NotReadData;
    private int NotReadValues;
    private String announcementId;
    private boolean isRead;
    private int UserType;

    /**
     * Set by showNotice to true while the group is outside its working hours and false otherwise;
     * being public static, it keeps the last group's value after this screen closes and can be
     * read by any class without an instance.
     */
    public static boolean jinyan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SBUtils.setStatusBarMode(this);
        setContentView(R.layout.lcim_conversation_activity);
        initView1();
        mPresenter = new LCIMConversationPresenter(this);
        // The fragment comes from the layout, so it exists once setContentView returns;
        // initByIntent must run after this lookup and after the presenter is created because it
        // uses both.
        conversationFragment = (LCIMConversationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        initByIntent(getIntent());
    }

    private void initListener() {
        titleBar.setRightActionClickListener(new TitleBar.RightActionClickListener() {
            @Override
            public void onClick(View view) {
                if (isGroup) {
                    Intent intent = new Intent(LCIMConversationActivity.this, GroupInfoActivity.class);
                    intent.putExtra("tribe_id", extras.getString(LCIMConstants.CONVERSATION_ID));
                    intent.putExtra("isRead", isRead);
                    startActivity(intent);
                } else {
                    startActivity(ContactSettingActivity.getContactSettingActivityIntent(LCIMConversationActivity.this, extras.getString(LCIMConstants.PEER_ID)));
                }
            }
        });
        tvGroupNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disjumpNotification();
            }
        });
    }

    public boolean getIsGroup() {
        return isGroup;
    }

    /**
     * 初始化view
     */
    public void initView1() {
        titleBar = findViewById(R.id.title_bar);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        tvGroupNotification = (TextView) findViewById(R.id.tv_group_get_notification);
        titleBar.setLeftActionClickListener(new TitleBar.LeftActionClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initByIntent(intent);
    }

    /**
     * Runs on first creation and again from onNewIntent, so a reused activity switches to the new
     * conversation. A peer id wins over a conversation id when both are present, and with no
     * extras at all nothing is loaded and the screen stays open.
     */
    private void initByIntent(Intent intent) {
        // Without a logged-in chat client no conversation can be fetched or created, so the screen
        // closes at once.
        if (LCChatKit.getInstance().getClient() == null) {
            showToast("please login first!");
            finish();
            return;
        }
        extras = intent.getExtras();
        if (null != extras) {
            if (extras.containsKey(LCIMConstants.PEER_ID)) {
                getConversation(extras.getString(LCIMConstants.PEER_ID));
                isGroup = false;
                setRightIcon(false);
                // The peer's user record drives the title and the working-hours notice through
                // checkTeacherMsgNoticeState.
                mPresenter.getUserInfo(extras.getString(LCIMConstants.PEER_ID));
            } else if (extras.containsKey(LCIMConstants.CONVERSATION_ID)) {
                conversationId = extras.getString(LCIMConstants.CONVERSATION_ID);
                // Looks the group up through the client by id; updateConversation ignores a null
                // result, leaving the fragment without a conversation.
                this.updateConversation(LCChatKit.getInstance().getClient().getConversation(conversationId));
                isGroup = true;
                setRightIcon(true);
                setGroupNotification(conversationId);
                mPresenter.checkGroupMsgNoticeState(extras.getString(LCIMConstants.CONVERSATION_ID));
            } else {
                showToast("conversationId is need ");
                finish();
            }
        }
        // Listeners are attached after the mode is known because the right title-bar action
        // branches on isGroup; a new intent replaces the previous listeners.
        initListener();
    }

    /**
     * Reached only for a peer that is neither teacher nor parent; isMine true makes showNoticeTop
     * show the text addressed to the current user.
     */
    private void getMineChateTime() {
        userInfo = SystemManager.getInstance().getUserInfo();
        if (isTeacher()) {
            userId = userInfo.getDatas().getUser().getUserId();
            mPresenter.getTeacherChatTime(userId, true);
        }
    }

    /**
     * 判断是否是老师
     */
    private boolean isTeacher() {
        userType = userInfo.getDatas().getUser().getUserType();
        // Compares against "T", the same teacher code checkTeacherMsgNoticeState uses for peer
        // records.
        return userType.equals("T");
    }

    /**
     * 设置群通知
     */

    private void setGroupNotification(String conversationId) {
        // Refreshes the cached user fields first because the head-teacher check needs both the
        // user id and type.
        userInfo = SystemManager.getInstance().getUserInfo();
        userId = userInfo.getDatas().getUser().getUserId();
        userType = userInfo.getDatas().getUser().getUserType();
        mPresenter.checkGroupNotificationNum(conversationId);
        conversationFragment.setGroupID(conversationId);
        mPresenter.checkIsHeardTeacher(userId, userType, conversationId);
    }


    /**
     * Only the group case sets an icon; a one-to-one chat keeps the title bar's layout default.
     */
    private void setRightIcon(boolean isGroup) {
        if (isGroup) {
            titleBar.setRightActionIcon(R.drawable.icon_titlebar_tribe);
        }
    }

    protected void initActionBar(String title) {
        titleBar.setTitleName(title);
    }

    protected void updateConversation(final AVIMConversation conversation) {
        if (null != conversation) {
            // A temporary conversation only has its expiry flag logged; an expired one is still
            // shown.
            if (conversation instanceof AVIMTemporaryConversation) {
                System.out.println("Conversation expired flag: " + ((AVIMTemporaryConversation) conversation).isExpired());
            }
            conversationFragment.setConversation(conversation);

            LCIMConversationItemCache.getInstance().insertConversation(conversation.getConversationId());
            LCIMConversationUtils.getConversationName(conversation, new AVCallback<String>() {
                @Override
                protected void internalDone0(String s, AVException e) {
                    if (null != e) {
                        LCIMLogUtils.logException(e);
                    } else {
                        // Title precedence: an explicit nick_name extra wins; otherwise the
                        // resolved conversation name is used only for group chats, where
                        // CONVERSATION_ID is present. A one-to-one chat without nick_name gets its
                        // title from checkTeacherMsgNoticeState instead.
                        String nickName = extras.getString("nick_name");
                        if (TextUtils.isEmpty(nickName)) {
                            String conversationId = extras.getString(LCIMConstants.CONVERSATION_ID);
                            if (null != conversationId) {
                                initActionBar(s);
                            }
                        } else {
                            initActionBar(nickName);
                        }
                    }
                }
            });
        }
    }

    protected void getConversation(final String memberId) {
        // Passes an empty name, no attributes, not transient and unique, so the client reuses an
        // existing conversation with exactly this member instead of creating another; a failure is
        // only shown as a toast and the screen stays open without a conversation.
        LCChatKit.getInstance().getClient().createConversation(Arrays.asList(memberId), "", null, false, true, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation avimConversation, AVIMException e) {
                if (null != e) {
                    showToast(e.getMessage());
                } else {
                    updateConversation(avimConversation);
                }
            }
        });
    }

    private void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到群通知页面
     */
    private void disjumpNotification() {
        Intent intent = new Intent(LCIMConversationActivity.this, AppServiceActivity.class);
        String url = null;
        // The unread count from updateNotication picks the page: more than one opens the
        // notification list, exactly one opens that announcement using announcementId and UserType
        // (1 for head teacher, 0 otherwise). With zero the url stays null, but the banner that
        // triggers this is hidden then.
        if (NotReadValues > 1) {
            url = "http://www.portal.example/group_notification/html/group_list.html?&classId="+conversationId;
        } else if (NotReadValues == 1) {
            url = "http://www.portal.example/group_notification/html/group_not.html?id=" + announcementId + "&type=" + UserType+"&classId="+conversationId;
        }
        intent.putExtra("openUrl", url);
        // Request code 1 is matched in onActivityResult to refresh the unread count when the user
        // returns.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1){
            mPresenter.checkGroupNotificationNum(conversationId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toast(String msg) {

    }

    @Override
    public void toast(int resId) {

    }

    @Override
    public void alertSuccess(String msg) {

    }

    @Override
    public void alertSuccess(int resId) {

    }

    @Override
    public void alertWarn(String msg) {

    }

    @Override
    public void alertWarn(int resId) {

    }

    /**
     * 群详情请求成功，根据工作时间设置禁言提示
     *
     * @param groupDetailBean
     */
    @Override
    public void showNotice(GroupDetailBean groupDetailBean) {
        GroupDetailBean.DatasBean.GroupBean group = groupDetailBean.getDatas().getGroup();
        String workStartTime = group.getWorkStartTime();
        String workEndTime = group.getWorkEndTime();
        String workDays = group.getWorkDays();
        List<String> workDayList;
        // A null or empty workDays gives an empty list, so contains fails below and the group is
        // muted whenever both hour bounds are set.
        if( workDays==null || workDays.equals("")){
            workDayList = new ArrayList<>();
        }else{
            workDayList = Arrays.asList(workDays.split(","));
        }
        //当前星期
        String date = DateUtil.getWeekOfDate(new Date());

        // Without both bounds the group is never muted, whatever workDays holds.
        if (workEndTime == null || workStartTime == null) {
            tvNotice.setVisibility(View.GONE);
            jinyan = false;
        } else {
            // Only the hour before the first colon is compared: with start 08:00, end 17:30 and
            // the clock at 17:10, endTime and currentTime are both 17, so currentTime >= endTime
            // mutes the group. The start hour is inclusive, the end hour exclusive.
            int startTime = Integer.valueOf(workStartTime.split(":")[0]);
            int endTime = Integer.valueOf(workEndTime.split(":")[0]);
            long currentTimeMillis = System.currentTimeMillis();
            int currentTime = Integer.valueOf(DateUtil.getFormatTime(currentTimeMillis).split(":")[0]);
            if (currentTime < startTime || currentTime >= endTime || !workDayList .contains(date)) {
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText("当前非老师工作时间，全员禁言。");
                jinyan = true;
            } else {
                tvNotice.setVisibility(View.GONE);
                jinyan = false;
            }
        }
    }

    /**
     * 判断老师信息时候是否开启了提示
     */
    @Override
    public void checkTeacherMsgNoticeState(UserInfoByIdBean userInfoByIdBean, String mTargetId) {
        String user_type = userInfoByIdBean.getDatas().getUser().getUser_type();
        String name = userInfoByIdBean.getDatas().getUser().getXM();
        // Peer type picks title and notice: a teacher peer gets a teacher suffix and their chat
        // hours are fetched with isMine false; a parent is titled by nickname; any other peer is
        // titled by name, the notice is hidden, and the current user's own hours are fetched if
        // they are a teacher.
        if (user_type.equals("T")) {
            mPresenter.getTeacherChatTime(mTargetId, false);
            initActionBar(name + "老师");
        } else if (user_type.equals("P")) {
            initActionBar(userInfoByIdBean.getDatas().getUser().getNickName());
        } else {
            initActionBar(name);
            tvNotice.setVisibility(View.GONE);
            getMineChateTime();
        }
    }

    /**
     * 获取老师设置的上班时限，主要设置头部
     *
     * @param chatTimeBean
     */
    @Override
    public void showNoticeTop(ChatTimeBean chatTimeBean, boolean isMine) {
        ChatTimeBean.DatasBean.ChatTime chatTime = chatTimeBean.getDatas().getChatTime();
        // No configured chat time means no notice at all.
        if (chatTime == null) {
            tvNotice.setVisibility(View.GONE);
            return;
        } else {
            List<String> workDays;
            if( chatTime.getWorkDays()==null || chatTime.getWorkDays().equals("")){
                workDays = new ArrayList<>();
            }else{
                workDays = Arrays.asList(chatTime.getWorkDays().split(","));
            }
            String date = DateUtil.getWeekOfDate(new Date());
            // Same hour-only test as showNotice: the notice shows before the start hour, from the
            // end hour on, or on a day missing from workDays, which with an empty list is every
            // day.
            int startTime = Integer.valueOf(chatTime.getStartTime().split(":")[0]);
            int endTime = Integer.valueOf(chatTime.getEndTime().split(":")[0]);
            long currentTimeMillis = System.currentTimeMillis();
            int currentTime = Integer.valueOf(DateUtil.getFormatTime(currentTimeMillis).split(":")[0]);
            if (currentTime < startTime || currentTime >= endTime || !workDays.contains(date)) {
                tvNotice.setVisibility(View.VISIBLE);
                // isMine tells whether these hours are the current user's, from getMineChateTime,
                // or the peer teacher's.
                if (isMine) {
                    tvNotice.setText("您当前为非工作时间，可以不回复。");
                } else {
                    tvNotice.setText("当前非老师工作时间，老师可能不能及时回复。");
                }
            } else {
                tvNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示未读通知数目
     */
    @Override
    public void updateNotication(GroupNotificationNumber groupNotificationNumbe) {
        // A response with any return code other than 1 is ignored, leaving the previous count,
        // banner and announcementId.
        if (groupNotificationNumbe.getReturnCode() == 1) {
            NotReadData = groupNotificationNumbe.getData();
            NotReadValues = NotReadData.getNoRead();
            if (NotReadValues > 0) {
                tvGroupNotification.setVisibility(View.VISIBLE);
                tvGroupNotification.setText("有未读" + NotReadValues + "条群通知");
                // isRead is passed on to GroupInfoActivity by the right title-bar action.
                isRead = false;
                // announcementId is refreshed only when exactly one is unread, the only case in
                // which disjumpNotification uses it.
                if (NotReadValues == 1) {
                    announcementId = NotReadData.getAnnouncement_id();
                }
            } else {
                tvGroupNotification.setVisibility(View.GONE);
                isRead = true;
            }
        }
    }

    /**
     * 判断是否展示InputBottomBarItemNotification
     */

    @Override
    public void updateInputBottomBar(IsHeadTeacher isHeadTeacher) {
        if (isHeadTeacher.getReturnCode() == 1) {
            // Data "1" marks the current user as head teacher of this group; UserType also goes
            // into the single-announcement url built by disjumpNotification.
            if (isHeadTeacher.getData().equals("1")) {
                UserType = 1;
                conversationFragment.setInputBottomBarItemNotificationVisible(View.VISIBLE);
            } else {
                UserType = 0;
                conversationFragment.setInputBottomBarItemNotificationVisible(View.GONE);
            }
        }
    }
}
