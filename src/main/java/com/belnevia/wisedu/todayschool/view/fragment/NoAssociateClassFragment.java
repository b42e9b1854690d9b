/*
 * Sets the page title and wires the add button to open EditClassFragment with isEdit false and
 * hasNoClass true. It listens on EventBus for InsertTeacherEvent and finishes the hosting activity
 * when the event reports an insert.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.event.InsertTeacherEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师还没有关联班级：提示并提供“添加班级”，添加成功后本页关闭
 */
public class NoAssociateClassFragment extends MvpFragment {

    public static NoAssociateClassFragment newInstance() {
        return new NoAssociateClassFragment();
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_associate_class;
    }

    @Override
    protected boolean isNeedEventBus() {
        // Needed so onInsertTeacherEvent is delivered.
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitleName("我的班级");
        view.findViewById(R.id.bt_add_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第一次添加班级，保存后会进入班主任页面
                startActivity(ContainerActivity.getIntent(getNotNullActivity(), EditClassFragment.class)
                        .putExtra("isEdit", false).putExtra("hasNoClass", true));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInsertTeacherEvent(InsertTeacherEvent event) {
        // An event reporting no insert leaves the page open, so the prompt stays until a class is
        // actually added.
        if (event.isInsert()) {
            getNotNullActivity().finish();
        }
    }
}
