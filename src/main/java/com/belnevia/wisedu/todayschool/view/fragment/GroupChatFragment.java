/*
 * Shows the user's group chats in a vertical list and lets them follow or unfollow a group or open
 * its chat. After the view is created, initData reads the cached user id, user type and student
 * id, builds the adapter over two lists this fragment owns, and starts two requests in a chain.
 * The followed-groups list is fetched first, and only its success starts the group-list request,
 * whose rows replace the list and refresh the adapter. Following or unfollowing posts
 * AddOrDeleteFocusEvent on success, and UpdateGroupInfoEvent or UpdateHeadEvent with isUpdate()
 * true reruns the whole load.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.event.AddOrDeleteFocusEvent;
import com.belnevia.wisedu.todayschool.event.UpdateGroupInfoEvent;
import com.belnevia.wisedu.todayschool.event.UpdateHeadEvent;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.todayschool.view.adapter.GroupChatAdapter;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.model.GourpListBean;
import com.ixsalio.http.model.MyFocusListBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Description:群聊fragment
 */

public class GroupChatFragment extends MvpFragment {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rvChatGroup)
    RecyclerView rvChatGroup;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    private GroupChatAdapter mAdapter;
    /**
     * Rows shown by the adapter, which receives this same list object; it is therefore cleared and
     * refilled in place rather than reassigned, and positions reported by the adapter index
     * straight into it.
     */
    private List<GourpListBean.RowsBean> mGourpList = new ArrayList<>();
    /**
     * Groups the user already follows, handed to the adapter together with the rows; it is filled
     * before the rows are requested, so it is already current when the new rows arrive.
     */
    private List<MyFocusListBean.DatasBean.ChatCollectBean.GroupsBean> mFocusGroups = new ArrayList<MyFocusListBean.DatasBean
            .ChatCollectBean.GroupsBean>();
    /**
     * Read again from the cache on every initData call and may be null, in which case addFocus
     * sends nothing.
     */
    private String userId;

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_chat;
    }

    public static GroupChatFragment newInstance() {
        return new GroupChatFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initListener() {
        // The adapter's position is used directly as an index into mGourpList; the
        // focusGroupIdList argument is not read here.
        mAdapter.setOnItemViewClickListener(new GroupChatAdapter.OnItemViewClickListener() {
            @Override
            public void onFocusCheckListener(int pos, boolean isChecked, List<Integer> focusGroupIdList) {
                if (isChecked) { // 关注
                    // 实现关注功能
                    addFocus(mGourpList.get(pos));
                } else { // 取关
                    // Unfollowing needs only the group id of the clicked row.
                    int groupId = mGourpList.get(pos).getId();
                    deleteFocus(groupId);
                }
            }

            // The chat is opened from the conversation id and the current user id; the groupId and
            // groupName arguments are not used.
            @Override
            public void onStartChatClickListener(int pos, String groupId, String groupName, String conversionId) {
                // 开启群聊会话
                LCHelper.startGroupChat(getNotNullActivity(), userId, conversionId);
            }
        });
    }

    /**
     * Runs on the main thread because initData touches the RecyclerView; a false flag leaves the
     * list as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateGroupInfoEvent(UpdateGroupInfoEvent event){
        if(event.isUpdate()){
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateHeadEvent(UpdateHeadEvent event){
        if(event.isUpdate()){//头像更新时刷新群组列表
            initData();
        }
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    /**
     * 根据群聊id取消关注
     *
     * @param idCollect
     */
    private void deleteFocus(int idCollect) {
        // idCollect is the clicked row's group id, while the null first argument and the constant
        // 2 are passed through unchanged. Success means code 1 in the response; any other code and
        // a request error both show the same failure warning.
        RetrofitManage.getInstance().deleteFocus(null, idCollect, 2,
                userId).compose(TransformUtils.<DeleteFocusBean>defaultSchedulers()).subscribe(new Subscriber<DeleteFocusBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                alertWarn("取关失败");
            }

            @Override
            public void onNext(DeleteFocusBean deleteFocusBean) {
                if (deleteFocusBean.getCode() == 1) {
                    alertSuccess("取关成功");
                    // Tells AddOrDeleteFocusEvent subscribers that the follow state changed; this
                    // fragment does not reload its own list here.
                    EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                } else {
                    alertWarn("取关失败");
                }
            }
        });
    }

    /**
     * Set from userType in initData: a parent ("P") gets the cached student id, a teacher ("T")
     * gets null, and any other type keeps the value from the previous load, which is null on the
     * first load.
     */
    private String stuId;
    private String userType;

    /**
     * 关注群聊
     *
     * @param rowsBean
     */
    private void addFocus(GourpListBean.RowsBean rowsBean) {
        // Without a cached user id the follow request is skipped and no message is shown.
        if (userId != null) {

            // A request error ends in the empty onError, so only a response whose code is not 1
            // produces a warning.
            RetrofitManage.getInstance().addFocus(userId, rowsBean.getId(), null, 2, null, stuId)
                    .compose(TransformUtils.<DeleteFocusBean>defaultSchedulers()).subscribe(new Subscriber<DeleteFocusBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(DeleteFocusBean deleteFocusBean) {
                    if (deleteFocusBean.getCode() == 1) {
                        alertSuccess("关注成功");
                        EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                    } else {
                        alertWarn("关注失败");
                    }
                }
            });
        }
    }

    /**
     * Builds a new adapter on every run, but over the same two list objects, so rows from an
     * earlier load stay on screen until the new responses replace them.
     */
    private void initData() {

        userId = CacheFactory.loadSpCache("user_id", String.class, null);
        // Defaults to "P" when nothing is cached, so an empty cache is handled as a parent
        // account.
        userType = CacheFactory.loadSpCache("user_type", String.class, "P");
        if (userType.equals("P")) {
            stuId = CacheFactory.loadSpCache("student_id", String.class, null);
        } else if (userType.equals("T")) {
            stuId = null;
        }
        // Uses the bound RecyclerView, so initData must run only after onCreateView has bound the
        // views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getNotNullActivity());
        mAdapter = new GroupChatAdapter(getNotNullActivity(), mGourpList, mFocusGroups);
        rvChatGroup.setLayoutManager(layoutManager);
        rvChatGroup.setAdapter(mAdapter);
        // The click listener is attached to each new adapter, because the previous adapter and its
        // listener are dropped.
        initListener();

        // The group list is requested only from getFocusData's success callback, so a failed focus
        // request leaves the current rows unchanged.
        getFocusData();
    }

    /**
     * 获取用户关注信息
     */
    private void getFocusData() {
        RetrofitManage.getInstance().getFocusList(userId, stuId)
                .compose(TransformUtils.<MyFocusListBean>defaultSchedulers()).subscribe(new Subscriber<MyFocusListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyFocusListBean myFocusListBean) {
                // 群聊信息
                List<MyFocusListBean.DatasBean.ChatCollectBean.GroupsBean> groups = myFocusListBean.getDatas().getChatCollect().getGroups();
                // Replaced in place before the rows are requested, so the adapter sees the new
                // follow state together with the new rows.
                mFocusGroups.clear();
                mFocusGroups.addAll(groups);
                getGroupData();
            }
        });
    }

    /**
     * Picks the student-id argument by user type: a teacher sends null, a parent sends the cached
     * student id, and any other type sends its own user id. All three pass 999 and the type
     * unchanged.
     */
    private void getGroupData() {
        if (userType.equals("T")) { // 老师
            showGroup(userId, userType, null, 999);
        } else if (userType.equals("P")) { // 家长
            showGroup(userId, userType, stuId, 999);
        } else { // 游客
            showGroup(userId, userType, userId, 999);
        }
    }

    /**
     * 获取班级群、年级群、校级群等等
     */
    private void showGroup(String userId, String userType, String stuId, int schId) {
        RetrofitManage.getInstance().getGroupList(userId, userType, stuId, schId, 1, 30)
                .compose(TransformUtils.<GourpListBean>defaultSchedulers()).subscribe(new Subscriber<GourpListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GourpListBean gourpListBean) {
                List<GourpListBean.RowsBean> gourpListBeanRows = gourpListBean.getRows();
                // Cleared and refilled rather than reassigned, because the adapter holds a
                // reference to this list.
                mGourpList.clear();
                mGourpList.addAll(gourpListBeanRows);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取班级群、家校群，追加到当前列表
     *
     * @param userId   用户id
     * @param userType 用户类型
     * @param stuId    学生id
     * @param schId    学校id
     */
    private void getJiaXiaoQun(String userId, String userType, String stuId, final int schId) {
        // Sends the same request as showGroup but appends the rows without clearing, so calling it
        // after showGroup puts both result sets into one list.
        RetrofitManage.getInstance().getGroupList(userId, userType, stuId, schId, 1, 30)
                .compose(TransformUtils.<GourpListBean>defaultSchedulers()).subscribe(new Subscriber<GourpListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GourpListBean gourpListBean) {
                List<GourpListBean.RowsBean> gourpListBeanRows = gourpListBean.getRows();
                mGourpList.addAll(gourpListBeanRows);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; after this call the bound view fields must not be
        // used.
        unbinder.unbind();
    }
}
