/*
 * Lists the classes linked to the signed-in user and reloads them when another screen reports a
 * change. loadClasses shows a spinner and asks the presenter; the presenter answers through
 * showTeacherClas with the data and closeWaveProgress to hide the spinner. The add action and item
 * clicks open EditClassFragment inside ContainerActivity, with isEdit false for a new class or
 * true plus the clicked class bean. EventBus events for an inserted teacher or a left class
 * trigger a reload when their flag is true.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.event.InsertTeacherEvent;
import com.belnevia.wisedu.todayschool.event.LogoutClassEvent;
import com.belnevia.wisedu.todayschool.view.adapter.AppDragAdapter;
import com.belnevia.wisedu.todayschool.view.contract.BanZhuRenContract;
import com.belnevia.wisedu.todayschool.view.contract.BanZhuRenPresenter;
import com.belnevia.wisedu.todayschool.view.fragment.EditClassFragment;
import com.ixsalio.http.model.AssociateClassBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的班级（任课/班主任）：列出老师关联的班级并标出班主任班级；
 * 点击编辑该班级，右上角添加班级，增删改后重新加载
 */
public class BanZhuRenActivity extends MvpActivity implements BanZhuRenContract.View {

    private TitleBar titleBar;
    private RecyclerView rvClass;
    private TextView tvEmpty;
    private ProgressBar progressBar;
    private BanZhuRenPresenter presenter;
    private AppDragAdapter.TeachClassAdapter mAdapter;
    /**
     * Final and handed to the adapter at construction; it is only cleared and refilled in place,
     * then the adapter is notified.
     */
    private final List<AssociateClassBean.DataBean> mClasses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_zhu_ren);
        titleBar = findViewById(R.id.title_bar);
        rvClass = findViewById(R.id.rv_class);
        tvEmpty = findViewById(R.id.tv_empty);
        progressBar = findViewById(R.id.progress);
        titleBar.setTitleName("我的班级");
        titleBar.setRightActionName("添加");
        titleBar.setLeftActionClickListener(new TitleBar.LeftActionClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightActionClickListener(new TitleBar.RightActionClickListener() {
            @Override
            public void onClick(View view) {
                // isEdit false opens the form for a new class; hasNoClass is false in both entry
                // points here.
                startActivity(ContainerActivity.getIntent(BanZhuRenActivity.this, EditClassFragment.class)
                        .putExtra("isEdit", false).putExtra("hasNoClass", false));
            }
        });
        mAdapter = new AppDragAdapter.TeachClassAdapter(R.layout.item_teach_class, mClasses);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mClasses, the list the adapter was built on.
                startActivity(ContainerActivity.getIntent(BanZhuRenActivity.this, EditClassFragment.class)
                        .putExtra("isEdit", true).putExtra("hasNoClass", false)
                        .putExtra("classBean", mClasses.get(position)));
            }
        });
        rvClass.setLayoutManager(new LinearLayoutManager(this));
        rvClass.setAdapter(mAdapter);
        presenter = new BanZhuRenPresenter(this);
        // The first load runs here; later reloads come only from the two events below.
        loadClasses();
    }

    /**
     * 老师按 teacher_id 查询，其他身份按 user_id
     */
    private void loadClasses() {
        // Defaults to "P" when no user type is cached, which takes the user_id branch; only "T"
        // uses teacher_id, and an uncached id reaches the presenter as null.
        String userType = CacheFactory.loadSpCache("user_type", String.class, "P");
        String loginName = "T".equals(userType) ? CacheFactory.loadSpCache("teacher_id", String.class, null)
                : CacheFactory.loadSpCache("user_id", String.class, null);
        progressBar.setVisibility(View.VISIBLE);
        // The spinner stays visible until the presenter calls closeWaveProgress.
        presenter.getTeacherClassRoom(loginName);
    }

    @Override
    protected boolean isNeedEventBus() {
        // Opts in to the base class's EventBus handling, which the @Subscribe methods below rely
        // on.
        return true;
    }

    @Override
    public void showTeacherClas(AssociateClassBean associateClassBean) {
        mClasses.clear();
        // A null data list is treated as empty, which shows the empty-state text.
        if (associateClassBean.getData() != null) {
            mClasses.addAll(associateClassBean.getData());
        }
        mAdapter.notifyDataSetChanged();
        // The empty text shows only at zero items; the spinner is hidden separately by
        // closeWaveProgress.
        tvEmpty.setVisibility(mClasses.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void closeWaveProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * MAIN mode delivers on the UI thread, which loadClasses needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInsertTeacherEvent(InsertTeacherEvent event) {
        if (event.isInsert()) {
            loadClasses();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutClassEvent(LogoutClassEvent event) {
        // Events with a false flag are ignored, so only a real change triggers a reload.
        if (event.isLogout()) {
            loadClasses();
        }
    }
}
