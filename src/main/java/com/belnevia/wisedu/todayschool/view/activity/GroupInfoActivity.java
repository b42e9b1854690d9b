/*
 * Shows a group chat's details for the "tribe_id" extra and routes to the screens that edit or
 * list them. onCreate fills the title bar, sets the unread-notice dot from the "isRead" extra,
 * wires the four rows, then asks GroupDetailPresenter for the group. showGroupDetail stores the
 * group and member list and fills the head image, name and member count. The head and name rows
 * open editor fragments only for teachers, and only once mGroup is loaded. Two event-bus handlers
 * reload the detail whenever an update event with a true flag arrives.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.event.UpdateGroupInfoEvent;
import com.belnevia.wisedu.todayschool.event.UpdateHeadEvent;
import com.belnevia.wisedu.todayschool.view.contract.GroupDetailPresenter;
import com.belnevia.wisedu.todayschool.view.contract.GroupInfoContract;
import com.belnevia.wisedu.todayschool.view.fragment.GroupHeadSetFragment;
import com.belnevia.wisedu.todayschool.view.fragment.GroupMembersFragment;
import com.belnevia.wisedu.todayschool.view.fragment.GroupNameSetFragment;
import com.ixsalio.http.model.GroupDetailBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群信息：群头像、群名称（老师可修改）、群成员、群通知（有未读时显示红点）。
 * extra "tribe_id" 为群会话id，"isRead" 为群通知是否已读
 */
public class GroupInfoActivity extends MvpActivity implements GroupInfoContract.View {

    private ImageView ivGroupHead;
    private TextView tvGroupName;
    private TextView tvMemberCount;
    private View tvNoticeDot;
    private GroupDetailPresenter presenter;
    private String tribeId;
    /**
     * Null until showGroupDetail has stored a group, which keeps the head and name rows inactive
     * until then.
     */
    private GroupDetailBean.DatasBean.GroupBean mGroup;
    /**
     * Replaced rather than cleared on each load; it starts empty, so the members row can be opened
     * before the first reply arrives.
     */
    private ArrayList<GroupDetailBean.DatasBean.MembersBean> mMembers = new ArrayList<>();
    private boolean isTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        tribeId = getIntent().getStringExtra("tribe_id");
        // A missing extra counts as read, so the dot stays hidden by default.
        boolean isRead = getIntent().getBooleanExtra("isRead", true);
        // Teacher status requires the cached user type to be exactly "T"; any other or missing
        // value disables editing.
        isTeacher = "T".equals(CacheFactory.loadSpCache("user_type", String.class, null));
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleName("群信息");
        titleBar.setLeftActionClickListener(new TitleBar.LeftActionClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivGroupHead = findViewById(R.id.iv_group_head);
        tvGroupName = findViewById(R.id.tv_group_name);
        tvMemberCount = findViewById(R.id.tv_member_count);
        tvNoticeDot = findViewById(R.id.tv_notice_dot);
        tvNoticeDot.setVisibility(isRead ? View.GONE : View.VISIBLE);
        findViewById(R.id.rl_group_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroup != null && isTeacher) {
                    // Both editors receive the same four values: head URL, conversation group id,
                    // group name and numeric id.
                    startActivity(ContainerActivity.getIntent(GroupInfoActivity.this, GroupHeadSetFragment.class)
                            .putExtra("headUrl", mGroup.getHeadUrl()).putExtra("groupId", mGroup.getGroupId())
                            .putExtra("groupName", mGroup.getNameGroup()).putExtra("id", mGroup.getId()));
                }
            }
        });
        findViewById(R.id.rl_group_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroup != null && isTeacher) {
                    startActivity(ContainerActivity.getIntent(GroupInfoActivity.this, GroupNameSetFragment.class)
                            .putExtra("groupName", mGroup.getNameGroup()).putExtra("groupId", mGroup.getGroupId())
                            .putExtra("groupHead", mGroup.getHeadUrl()).putExtra("id", mGroup.getId()));
                }
            }
        });
        findViewById(R.id.rl_group_members).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever members are loaded at click time, which is an empty list before
                // the first result.
                startActivity(ContainerActivity.getIntent(GroupInfoActivity.this, GroupMembersFragment.class)
                        .putParcelableArrayListExtra("groupMembers", mMembers));
            }
        });
        findViewById(R.id.rl_group_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dot is hidden locally on tap before the presenter opens the notifications.
                tvNoticeDot.setVisibility(View.GONE);
                presenter.jumpNotification(tribeId);
            }
        });
        presenter = new GroupDetailPresenter(this);
        presenter.getGroupDetail(tribeId);
    }

    @Override
    protected boolean isNeedEventBus() {
        // Answers true to the base class's event-bus question; the two @Subscribe methods below
        // are the receivers.
        return true;
    }

    @Override
    public void showGroupDetail(GroupDetailBean groupDetailBean) {
        // With no data, the previous group, members and views are left as they were.
        if (groupDetailBean.getDatas() == null) {
            return;
        }
        mGroup = groupDetailBean.getDatas().getGroup();
        mMembers = new ArrayList<>();
        if (groupDetailBean.getDatas().getMembers() != null) {
            mMembers.addAll(groupDetailBean.getDatas().getMembers());
        }
        // The count is the loaded member list size, so three members show "3人". It is set even
        // when the group object is null.
        tvMemberCount.setText(mMembers.size() + "人");
        if (mGroup != null) {
            tvGroupName.setText(mGroup.getNameGroup());
            // The same tribe icon is the placeholder while loading and the image shown on a load
            // error.
            Glide.with(this).load(mGroup.getHeadUrl()).placeholder(R.drawable.icon_titlebar_tribe)
                    .error(R.drawable.icon_titlebar_tribe).into(ivGroupHead);
        }
    }

    /**
     * Delivered on the main thread, so the reload starts from the UI thread; a false flag leaves
     * the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupInfoEvent(UpdateGroupInfoEvent event) {
        if (event.isUpdate()) {
            presenter.getGroupDetail(tribeId);
        }
    }

    /**
     * Same reload as above, triggered by head-image updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHeadEvent(UpdateHeadEvent event) {
        if (event.isUpdate()) {
            presenter.getGroupDetail(tribeId);
        }
    }
}
