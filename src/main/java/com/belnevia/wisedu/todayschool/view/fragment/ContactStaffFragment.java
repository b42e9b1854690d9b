/*
 * Lists the staff of one department and lets the user call, chat with, follow or unfollow each
 * person. newInstance stores the department id and title, and onViewCreated reads them to set the
 * title bar and start the load. Requests go straight to RetrofitManage on the default schedulers,
 * since inject creates no presenter. Follow changes post an AddOrDeleteFocusEvent, so other
 * screens listening on EventBus can refresh their follow lists.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.todayschool.view.adapter.StaffContactAdapter;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.model.DepartmentPeopleBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * title: 教职工
 */

public class ContactStaffFragment extends MvpFragment {


    Unbinder unbinder;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    private StaffContactAdapter mAdapter;
    /**
     * This is the same list object the adapter holds, so it is cleared and refilled in place,
     * never reassigned.
     */
    private List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean> mDepartmentpeoples = new ArrayList<>();
    /**
     * This stays null until showContactsList reads it from the cache.
     */
    private String userId;

    /**
     * Fragment arguments survive recreation, so id and titleName are read back from the Bundle in
     * onViewCreated rather than kept in fields.
     */
    public static ContactStaffFragment newInstance(int id, String titleName) {
        ContactStaffFragment contactStaffFragment = new ContactStaffFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("titleName", titleName);
        contactStaffFragment.setArguments(bundle);
        return contactStaffFragment;
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_staff_contact;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first so mAdapter exists before the load's onNext calls
        // notifyDataSetChanged.
        initView();
        // Without arguments the title is left unset and no list is requested.
        if (getArguments() != null) {
            int id = getArguments().getInt("id");
            String titleName = getArguments().getString("titleName");
            titleBar.setTitleName(titleName);
            showContactsList(id);
        }

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getNotNullActivity());
        mAdapter = new StaffContactAdapter(getNotNullActivity(), mDepartmentpeoples);
        rvContacts.setLayoutManager(linearLayoutManager);
        rvContacts.setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new StaffContactAdapter.OnItemViewClickListener() {
            @Override
            public void callPhone(String phoneNum) {
                if (phoneNum != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                } else {
                    alertWarn("无此人电话号码");
                }

            }

            @Override
            public void addFocus(boolean isCheck, String collectUserId) {
                // Only a non-null id sends a request; a null id is ignored without a message.
                if (collectUserId != null) {
                    if (isCheck) {
                        //关注
                        ContactStaffFragment.this.addFocus(collectUserId);
                    } else {
                        //取消关注
                        ContactStaffFragment.this.deleteFocus(collectUserId);
                    }
                }
            }

            @Override
            public void startChat(String targetId, String defaultName) {
                if (targetId != null) {
                    // Items appear only after showContactsList has run, so userId has already been
                    // read from the cache by the time any row can be tapped.
                    LCHelper.startP2PChat(getActivity(), userId, targetId, defaultName);
                } else {
                    alertWarn("打开聊天失败");
                }

            }
        });

    }

    private void deleteFocus(String collectUserId) {
        RetrofitManage.getInstance().deleteFocus(collectUserId, -1, 1, userId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<DeleteFocusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        alertWarn("取消关注失败");
                    }

                    @Override
                    public void onNext(DeleteFocusBean deleteFocusBean) {
                        // Only code 1 counts as success; any other code shows the same warning as
                        // a network error.
                        if (deleteFocusBean.getCode() == 1) {
                            alertSuccess("取消关注成功");
                            //刷新关注列表
                            EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                        } else {
                            alertWarn("取消关注失败");
                        }
                    }
                });

    }

    private void addFocus(String collectUserId) {
        // The default "P" means a user with no cached type sends the cached student_id with the
        // follow request.
        String userType = CacheFactory.loadSpCache("user_type", String.class, "P");
        String stuId;
        if (userType.equals("P")) {
            stuId = CacheFactory.loadSpCache("student_id", String.class, null);
        } else {
            stuId = null;
        }
        RetrofitManage.getInstance().addFocus(userId, -1, collectUserId, 1, null, stuId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<DeleteFocusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        alertWarn("关注失败");
                    }

                    @Override
                    public void onNext(DeleteFocusBean deleteFocusBean) {

                        if (deleteFocusBean.getCode() == 1) {
                            alertSuccess("关注成功");
                            //关注成功刷新关注列表
                            EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                        } else {
                            alertWarn("关注失败");
                        }

                    }
                });

    }

    private void showContactsList(int id) {
        userId = CacheFactory.loadSpCache("user_id", String.class, null);

        // 999 is the fallback used when no school_id is cached.
        int schId = CacheFactory.loadSpCache("school_id", int.class, 999);
        RetrofitManage.getInstance().getDepartmentPeople(id, userId, schId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<DepartmentPeopleBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DepartmentPeopleBean departmentPeopleBean) {
                        mDepartmentpeoples.clear();
                        // getDepartmentpeoples returns one bean, so after each response the list
                        // holds exactly one element, and the adapter shows that element.
                        mDepartmentpeoples.add(departmentPeopleBean.getDatas().getDepartmentpeoples());
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound views when the view is destroyed, while the fragment instance may
        // still live.
        unbinder.unbind();
    }
}
