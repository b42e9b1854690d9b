/*
 * Shows one class's teachers and students and lets the user call, chat with or follow (关注) them.
 * The fragment reads classId from its arguments and the user and student ids from the cache. It
 * asks ClassPresenter for the lists, and the presenter answers through showStuTeacherList. That
 * method refills mTeachList and mStudentList in place, because the adapters display those same
 * list objects. Tapping a student opens a bottom dialog listing that student's family members,
 * with their own follow, call and chat actions.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.todayschool.view.adapter.ParentAdapter;
import com.belnevia.wisedu.todayschool.view.adapter.ParentDialogAdapter;
import com.belnevia.wisedu.todayschool.view.adapter.TeacherAdapter;
import com.belnevia.wisedu.todayschool.view.contract.ClassContract;
import com.belnevia.wisedu.todayschool.view.contract.ClassPresenter;
import com.belnevia.wisedu.user.widget.DialogUtils;
import com.ixsalio.http.model.StuTeacherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * title: 班级
 */

public class ClassFragment extends MvpFragment implements ClassContract.View {

    /**
     * Argument key shared by getInstance, which writes it, and getIntentData, which reads it.
     */
    private static final String CLASS_ID = "classId";
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.rv_parent)
    RecyclerView rvParent;
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    @BindView(R.id.tvParent)
    TextView tvParent;
    Unbinder unbinder;
    private ParentAdapter parentAdapter;
    private ParentDialogAdapter parentDialogAdapter;
    private TeacherAdapter teacherAdapter;
    private int classId;
    private ClassPresenter mPresenter;
    /**
     * Family list of the student last tapped; it is overwritten on each tap.
     */
    private List<StuTeacherBean.DataBean.StudentListBean.UserFamilyListBean> userFamilyList;
    /**
     * This instance is handed to ParentAdapter and is never replaced, only cleared and refilled,
     * so position indexes in click callbacks match it.
     */
    List<StuTeacherBean.DataBean.StudentListBean> mStudentList = new ArrayList<>();
    /**
     * Handed to TeacherAdapter; it is kept as the same object for the same reason as mStudentList.
     */
    List<StuTeacherBean.DataBean.TeachListBean> mTeachList = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Set only for parent users (user_type "P"); it is passed along with list and follow requests.
     */
    private String stuId = null;
    private String userId;

    @Override
    public void inject() {
        mPresenter = new ClassPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_class_holder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(); binding right after that fills the @BindView
        // fields before onViewCreated uses them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the ids must be loaded before initData sends them, and initView must
        // create the adapters before initListener attaches to them.
        getIntentData();
        initView();
        initListener();
        initData();
    }

    private void initData() {
        mPresenter.getStuTeacherList(String.valueOf(classId), userId, stuId);
    }

    private void getIntentData() {
        classId = getArguments().getInt(CLASS_ID);
        userId = CacheFactory.loadSpCache("user_id", String.class, null);
        // The default is "P", so a user with no cached type is treated as a parent and student_id
        // is read.
        String userType = CacheFactory.loadSpCache("user_type", String.class, "P");
        if (userType.equals("P")) {
            stuId = CacheFactory.loadSpCache("student_id", String.class, null);
        } else {
            stuId = null;
        }
    }

    private void initListener() {
        // position comes from parentAdapter, which shows mStudentList, so it indexes that list
        // directly.
        parentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取该学生对象的家长列表数据
                userFamilyList = mStudentList.get(position).getUserFamilyList();
                if (userFamilyList != null) {
                    //弹出家长的对话框
                    showParentDialog(userFamilyList, position);
                } else {
                    alertWarn("该学生尚未绑定家长");
                }
            }
        });
        teacherAdapter.setOnFocusCheckChangeListener(new TeacherAdapter.OnFocusCheckChangeListener() {
            @Override
            public void onCheckChange(int pos, boolean isChecked, String collectUserId) {

                if (isChecked) {
                    //关注
                    mPresenter.addFocus(userId, 1, collectUserId, null, stuId);
                } else {
                    //取消关注
                    mPresenter.deleteFocus(userId, collectUserId, 1);
                }

            }
        });
        teacherAdapter.setOnItemViewClickListener(new TeacherAdapter.OnItemViewClickListener() {
            @Override
            public void onCallClick(int pos, String phoneNum) {
                //给老师打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. Unlike the parent dialog, phoneNum is not null-checked
                // here, so a null number gives "tel:null".
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void onChatClick(int pos, String teaid, String teacherName) {
                //给老师发消息
                LCHelper.startP2PChat(getActivity(), userId, teaid, teacherName);

            }
        });

    }

    //家长对话框
    private void showParentDialog(List<StuTeacherBean.DataBean.StudentListBean.UserFamilyListBean> userFamilyList, int position) {

        // Each tap builds a new dialog and a new adapter, and replaces parentDialogAdapter with
        // the latest one.
        Dialog parentDialog = DialogUtils.getBottomDialog(getNotNullActivity(), R.layout.layout_dialog_parent);

        RecyclerView rvParentDialog = parentDialog.findViewById(R.id.rvParentDialog);
        LinearLayoutManager llManage = new LinearLayoutManager(getNotNullActivity());

        parentDialogAdapter = new ParentDialogAdapter(R.layout.layout_parent_dialog_item, userFamilyList);
        rvParentDialog.setLayoutManager(llManage);
        rvParentDialog.setAdapter(parentDialogAdapter);

        parentDialog.setCancelable(true);
        parentDialog.setCanceledOnTouchOutside(true);
        parentDialog.show();

        parentDialogAdapter.setOnFocusCheckChangeListener(new ParentDialogAdapter.OnFocusCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isChecked, String collectUserId, String nickName) {
                if (isChecked) {
                    //关注
                    mPresenter.addFocus(userId, 0, collectUserId, nickName, stuId);
                } else {
                    //取消关注
                    mPresenter.deleteFocus(userId, collectUserId, 1);
                }
            }
        });
        parentDialogAdapter.setOnItemClickListener(new ParentDialogAdapter.OnItemViewClickListener() {
            @Override
            public void onChat(String userId, String name) {
                //给家长发消息
                LCHelper.startP2PChat(getActivity(), ClassFragment.this.userId, userId, name);

            }

            @Override
            public void onCall(String phoneNum) {
                //给家长打电话
                if (phoneNum != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                } else {
                    alertWarn("电话号码为空");
                }

            }
        });

    }

    private void initView() {
        LinearLayoutManager llParent = new LinearLayoutManager(getNotNullActivity());
        LinearLayoutManager llTeacher = new LinearLayoutManager(getNotNullActivity());

        teacherAdapter = new TeacherAdapter(getNotNullActivity(), mTeachList);
        parentAdapter = new ParentAdapter(R.layout.layout_parent_item, mStudentList);
        rvParent.setLayoutManager(llParent);
        rvParent.setAdapter(parentAdapter);
        rvTeacher.setLayoutManager(llTeacher);
        rvTeacher.setAdapter(teacherAdapter);

        // This replaces llParent, which was set two lines earlier. The new manager reports that it
        // cannot scroll vertically, so the student list does not scroll by itself.
        rvParent.setLayoutManager(new LinearLayoutManager(getNotNullActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        /*家长列表不自行滚动、不抢焦点*/
        rvParent.setNestedScrollingEnabled(false);
        rvParent.setHasFixedSize(true);
        rvParent.setFocusable(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound views. Calling it again on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped here; dismissing the dialog is left to hideDialog.
        if (progressDialog != null) {
            progressDialog = null;
        }

    }

    /**
     * Callers must create the fragment here, because getIntentData reads classId from these
     * arguments.
     */
    public static ClassFragment getInstance(int classId) {
        Bundle bundle = new Bundle();
        bundle.putInt(CLASS_ID, classId);
        ClassFragment classFragment = new ClassFragment();
        classFragment.setArguments(bundle);
        return classFragment;
    }

    @Override
    public void showDialog() {
        // Each call creates a new dialog that the user cannot cancel. hideDialog dismisses only
        // the dialog created by the latest call.
        progressDialog = new ProgressDialog(getNotNullActivity());
        progressDialog.setContent("加载中");
        progressDialog.setCancelAble(false);
        progressDialog.show();
    }

    @Override
    public void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showStuTeacherList(StuTeacherBean bean) {
        List<StuTeacherBean.DataBean.StudentListBean> studentList = bean.getData().getStudentList();
        List<StuTeacherBean.DataBean.TeachListBean> teachList = bean.getData().getTeachList();
        // Each header is hidden when its list is null or empty. This method never makes a header
        // visible again, so a header hidden once stays hidden for later results.
        if (studentList == null || studentList.size() == 0) {
            tvParent.setVisibility(View.GONE);
        }
        if (teachList == null || teachList.size() == 0) {
            tvTeacher.setVisibility(View.GONE);
        }
        // Both lists are cleared before either is refilled, so a null list from the server leaves
        // that section empty rather than stale.
        mStudentList.clear();
        mTeachList.clear();
        if (teachList != null) {
            mTeachList.addAll(teachList);
        }
        if (studentList != null) {
            mStudentList.addAll(studentList);
        }
        teacherAdapter.notifyDataSetChanged();
        parentAdapter.notifyDataSetChanged();

    }
}
