/*
 * Runs the "my collections" screen. It fetches the subjects that have collected items and builds
 * one CollectFragment page per subject in a ViewPager tied to a sliding tab strip. The edit,
 * filter, select-all and delete actions are passed to the pages through the CollectControl
 * singleton. The activity registers itself there as the fragment callback in onCreate, so pages
 * can call reset, closeFiltrate and isEmpty on it, and it clears both callbacks in onDestroy. The
 * shared CollectViewModel is sized to the page count before the fragments are created and receives
 * the current subject id on every page switch.
 */
package com.ixsalio.zzxx.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.adapter.CourseDetailPageAdapter;
import com.ixsalio.zzxx.collect.control.CollectControl;
import com.ixsalio.zzxx.collect.control.CollectControlCallback;
import com.ixsalio.zzxx.collect.control.CollectNet;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.CourseItemPage;
import zzxx.bean.TopTabBean;

/**
 * 我的收藏：每个学科一页 CollectFragment，顶部的编辑、筛选和底部的全选、删除经 CollectControl 交给当前页
 */
public class CollectActivity extends AppCompatActivity implements CollectControlCallback.FragControl, View.OnClickListener {

    private SlidingTabLayout slTabLayout;
    private ViewPager viewPager;
    private RelativeLayout rlEmpty;
    private TextView tvEdit;
    private TextView tvFiltrate;
    private TextView tvSelectAll;
    private LinearLayout llManage;
    private CollectViewModel viewModel;
    /**
     * Replaced wholesale by the network result and may be null afterwards, which setPages treats
     * as empty.
     */
    private List<TopTabBean> tabs = new ArrayList<>();
    /**
     * Local toggle state that is mirrored in the button labels; reset() sets both flags back to
     * false.
     */
    private boolean isEdit;
    private boolean isAllSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        slTabLayout = findViewById(R.id.sl_tablayout);
        viewPager = findViewById(R.id.view_pager);
        rlEmpty = findViewById(R.id.rl_empty);
        tvEdit = findViewById(R.id.tv_edit);
        tvFiltrate = findViewById(R.id.tv_query_flag);
        tvSelectAll = findViewById(R.id.tv_select_all);
        llManage = findViewById(R.id.ll_mange_view);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvFiltrate.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        // Scoped to this activity's own ViewModelStore and built with the application factory.
        viewModel = new ViewModelProvider(getViewModelStore(),
                new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(CollectViewModel.class);
        // Registered before the tabs load, so pages created later can already call back into this
        // activity.
        CollectControl.getInstance().setFragCallback(this);
        loadTabs();
    }

    private void loadTabs() {
        CollectNet.getInstance().getCourseCollectionTabTops(new CollectNet.Data() {
            @Override
            public <T> void success(T data) {
                // The callback is generic, so the result is cast to the tab list here.
                tabs = (List<TopTabBean>) data;
                setPages();
            }
        });
    }

    private void setPages() {
        boolean empty = tabs == null || tabs.isEmpty();
        rlEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        slTabLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Reuses the page callback with count 0. An empty result therefore also hides edit and
        // filter and leaves edit mode, while a non-empty one shows them.
        isEmpty(0, empty);
        if (empty) {
            return;
        }
        // 先按页数建好每页的状态槽，CollectFragment 创建时要读
        viewModel.setNum(tabs.size());
        List<CourseItemPage> pages = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            TopTabBean tab = tabs.get(i);
            CourseItemPage page = new CourseItemPage();
            page.setId(tab.getId());
            page.setTitle(tab.getSubjectName());
            // The page index i travels with the subject id, matching the slots that setNum just
            // created in the same order.
            page.setFragment(new CollectFragment(tab.getId(), i));
            pages.add(page);
        }
        CourseDetailPageAdapter pageAdapter = new CourseDetailPageAdapter(getSupportFragmentManager());
        pageAdapter.setPages(pages);
        viewPager.setAdapter(pageAdapter);
        slTabLayout.setViewPager(viewPager);
        slTabLayout.setCurrentTab(0);
        // A page switch drops edit and select-all state and then points the view model at the new
        // subject. The position indexes tabs in the same order the pages were built.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                reset();
                viewModel.setPageNum(tabs.get(position).getId());
            }
        });
        // The listener is added only after setCurrentTab(0), so the first subject id has to be set
        // here explicitly.
        viewModel.setPageNum(tabs.get(0).getId());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_edit) {
            // When already editing, the pages are told to cancel and the labels are reset.
            // Otherwise edit mode starts, the pages are told to show selection, and the manage bar
            // appears.
            if (isEdit) {
                CollectControl.getInstance().cancel();
                reset();
            } else {
                isEdit = true;
                CollectControl.getInstance().select();
                tvEdit.setText("取消");
                llManage.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_select_all) {
            // Flips the local flag and then sends allSelect or allUnselect. The label always names
            // what the next tap will do.
            isAllSelect = !isAllSelect;
            if (isAllSelect) {
                CollectControl.getInstance().allSelect();
            } else {
                CollectControl.getInstance().allUnselect();
            }
            tvSelectAll.setText(isAllSelect ? "取消全选" : "全选");
        } else if (id == R.id.tv_delete) {
            // The delete goes to the pages and edit mode ends at once, without waiting for any
            // result.
            CollectControl.getInstance().delete();
            reset();
        } else if (id == R.id.tv_query_flag) {
            // The filter button stays highlighted until a page calls closeFiltrate.
            tvFiltrate.setSelected(true);
            CollectControl.getInstance().filtrate();
        }
    }

    /**
     * 退出编辑
     */
    @Override
    public void reset() {
        // Only resets this activity's buttons and flags; the pages are not notified from here.
        isEdit = false;
        isAllSelect = false;
        tvEdit.setText("编辑");
        tvSelectAll.setText("全选");
        llManage.setVisibility(View.GONE);
    }

    @Override
    public void closeFiltrate() {
        tvFiltrate.setSelected(false);
    }

    /**
     * 当前页没有收藏时不能编辑和筛选
     */
    @Override
    public void isEmpty(int count, boolean isCategory) {
        // When isCategory is true, edit and filter are hidden and edit mode ends. The count
        // argument is not read.
        tvEdit.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        tvFiltrate.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        if (isCategory) {
            reset();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears both callbacks so the singleton stops holding this destroyed activity.
        CollectControl.getInstance().setFragCallback(null);
        CollectControl.getInstance().setMainCallback(null);
        super.onDestroy();
    }
}
