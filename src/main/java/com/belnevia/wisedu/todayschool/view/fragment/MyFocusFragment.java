/*
 * Lists the people and groups the current user follows, and lets the user dial, chat with or
 * unfollow an entry. After the view is created, getFocusData picks the ids by user type and
 * requests the list. showFocusList passes the four returned lists to a FocusAdapter, or shows the
 * empty view when all of them are empty. The adapter's callbacks dial a number, open a one-to-one
 * or group chat chosen by type code, or unfollow an entry. A successful unfollow reloads the whole
 * list, and a failed one shows a warning.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.todayschool.view.adapter.FocusAdapter;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.model.MyFocusListBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MyFocusFragment extends MvpFragment {

    @BindView(R.id.rvFollows)
    RecyclerView rvFollows;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * A new adapter replaces this one on each load.
     */
    private FocusAdapter mFocusAdapter;

    public static MyFocusFragment newInstance() {
        MyFocusFragment staffFragment = new MyFocusFragment();
        return staffFragment;
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.my_focus_fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits for onViewCreated, so the bound views exist when the response arrives.
        getFocusData();
    }

    /**
     * Set on every load and read later by the chat and unfollow callbacks.
     */
    private String userId;

    private void getFocusData() {
        // The "P" default makes a missing user_type take the parent branch, and it keeps userType
        // non-null for the equals checks below.
        String userType = CacheFactory.loadSpCache("user_type", String.class, "P");
        userId = CacheFactory.loadSpCache("user_id", String.class, null);
        if (userType.equals("T")) {
            //老师
            getFocusData(userId, null);
        } else if (userType.equals("S")) {
            getFocusData(userId, null);

        } else {
            //家长
            String studentId = CacheFactory.loadSpCache("student_id", String.class, null);
            // Only parents send a student id; teachers and students pass null in its place.
            getFocusData(userId, studentId);
        }
    }

    private void getFocusData(String userId, String stuId) {
        RetrofitManage.getInstance().getFocusList(userId, stuId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<MyFocusListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MyFocusListBean myFocusListBean) {
                        showFocusList(myFocusListBean);
                    }
                });
    }

    private void showFocusList(MyFocusListBean myFocusListBean) {
        MyFocusListBean.DatasBean.ChatCollectBean chatCollect = myFocusListBean.getDatas().getChatCollect();
        List<MyFocusListBean.DatasBean.ChatCollectBean.GroupsBean> groups = chatCollect.getGroups();
        List<MyFocusListBean.DatasBean.ChatCollectBean.FamilysBean> familys = chatCollect.getFamilys();
        List<MyFocusListBean.DatasBean.ChatCollectBean.TeachersBean> teachers = chatCollect.getTeachers();
        List<MyFocusListBean.DatasBean.ChatCollectBean.StudentsBean> students = chatCollect.getStudents();
        // Any list the server leaves out is treated as empty, so neither the total below nor the
        // adapter sees null.
        if (students == null)
            students = new ArrayList<>();
        if (groups == null)
            groups = new ArrayList<>();
        if (teachers == null)
            teachers = new ArrayList<>();
        if (familys == null)
            familys = new ArrayList<>();
        // Example: 0 groups, 1 family, 2 teachers and 0 students sum to 3, so the list is shown;
        // only a total of 0 shows rl_empty.
        int size = groups.size() + familys.size() + teachers.size() + students.size();
        if (size == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            rvFollows.setVisibility(View.GONE);
            return;
        }
        // A fresh layout manager and adapter are built for each response, replacing the previous
        // ones.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getNotNullActivity());
        mFocusAdapter = new FocusAdapter(getNotNullActivity(), familys, groups, teachers, students);
        rvFollows.setLayoutManager(linearLayoutManager);
        rvFollows.setAdapter(mFocusAdapter);
        mFocusAdapter.setOnItemViewClickListener(new FocusAdapter.OnItemViewClickListener() {
            @Override
            public void callPhone(String mobile) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void deleteFocus(int pos, String type, String id) {
                deleteFocus1(pos, type, id);
            }

            @Override
            public void openChat(String type, String id, String name) {
                // The codes S, T and P open a one-to-one chat with the entry's id, G opens a group
                // chat, and any other code does nothing.
                switch (type) {
                    //学生
                    case "S":
                    //老师
                    case "T":
                    //家长
                    case "P":
                        LCHelper.startP2PChat(getActivity(), userId, id, name);
                        break;
                    //群
                    case "G":
                        LCHelper.startGroupChat(getActivity(), userId, id);
                        break;
                }
            }
        });
    }

    private void deleteFocus1(int pos, String type, String id) {
        // Uses the same codes as openChat: people are unfollowed by user id and groups by numeric
        // group id, and other codes are ignored.
        switch (type) {
            //学生
            case "S":
            //老师
            case "T":
            //家长
            case "P":
                deleteFocusParentTeacher(pos, id);
                break;
            //群
            case "G":
                deleteFocusGroup(pos, id);
                break;
        }
    }

    private void deleteFocusParentTeacher(int pos, String id) {
        // Type 1 unfollows a person, with the id in collectUserId and the group id set to -1.
        deleteFocus(id, -1, 1, userId);
    }

    private void deleteFocusGroup(int pos, String id) {
        // Type 2 unfollows a group. The id must parse as an integer, otherwise Integer.valueOf
        // throws NumberFormatException.
        deleteFocus(null, Integer.valueOf(id), 2, userId);
    }

    private void deleteFocus(String collectUserId, int groupId, int type, String userId) {
        RetrofitManage.getInstance().deleteFocus(collectUserId, groupId, type, userId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<DeleteFocusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeleteFocusBean deleteFocusBean) {
                        // Code 1 counts as success and triggers a full reload, which rebuilds the
                        // adapter. Any other code keeps the list and shows 取消关注失败 ("unfollow
                        // failed").
                        if (deleteFocusBean.getCode() == 1) {
                            getFocusData();
                        } else {
                            alertWarn("取消关注失败");
                        }
                    }
                });
    }

}
