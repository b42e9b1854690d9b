/*
 * Lists the tab pages returned by the presenter, either for all entries or only for collected
 * ones, and lets the current tab's fragment run its filter. istvSelectAll holds the mode: the two
 * selector buttons set it through changTvSelectAllUI and then call refreshPage. refreshPage reads
 * the level and user ids from the local DAOs, asks the presenter for the matching tabs and shows a
 * loading state. The presenter answers through onAllTopTabData or onCollectTopTabData, which
 * refill the shared mPageList, bind it to the ViewPager and tab strip, and hide loading.
 * getFilterData relies on mPageList and the adapter matching the tabs index for index.
 */
package com.ixsalio.zzxx.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixsalio.http.base.BaseMvpActivity;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.adapter.MyErrorViewPagerAdapter;
import com.ixsalio.zzxx.fragment.FragmentInMyError;
import com.ixsalio.zzxx.mvp.contract.MyErrorContract;
import com.ixsalio.zzxx.mvp.presenter.MyErrorPresenter;
import com.ixsalio.zzxx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.CourseItemPage;
import zzxx.db.bean.UserInfoDaoBean;
import zzxx.db.dao.CheckGradeDao;
import zzxx.db.dao.UserInfoDao;

public class MyErrorActivity extends BaseMvpActivity<MyErrorPresenter> implements MyErrorContract.View, View.OnClickListener {

    private TextView tvSelectAll;
    private TextView tvSelectMyCollect;
    private ImageView ivBack;
    private RelativeLayout rlEmpty;
    private SlidingTabLayout sl_tablayout;
    private ViewPager viewPager;
    private MyErrorViewPagerAdapter myErrorViewPagerAdapter;
    private List<CourseItemPage> mPageList;
    private TextView tvFilter;
    /**
     * True in the all mode; only changTvSelectAllUI writes it, and refreshPage reads it to pick
     * the request.
     */
    private boolean istvSelectAll;
    private int levelId;
    private String userId;
    /**
     * Id of the page under the current tab, kept from the last filter click; null when that page
     * has no id.
     */
    private Integer subjectId;


    @Override
    protected MyErrorPresenter createPresenter() {
        return new MyErrorPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvSelectAll = findViewById(R.id.tv_all);
        tvSelectMyCollect = findViewById(R.id.tv_select_my_collect);
        ivBack = findViewById(R.id.iv_back);
        rlEmpty = findViewById(R.id.rl_empty);
        sl_tablayout = findViewById(R.id.sl_tablayout);
        viewPager = findViewById(R.id.view_pager);
        tvFilter = findViewById(R.id.tv_query_flag);
        tvFilter.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvSelectMyCollect.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // mPageList must exist before the first callback, which clears it, and the mode is set
        // before refreshPage because refreshPage reads it.
        mPageList = new ArrayList<>();
        changTvSelectAllUI(true);
        changTvSelectMyCollectUI(false);
        refreshPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zzxx_error;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_select_my_collect) {
            // The mode flag must change before refreshPage picks which request to send.
            changTvSelectAllUI(false);
            changTvSelectMyCollectUI(true);
            refreshPage();

        } else if (viewId == R.id.tv_all) {
            changTvSelectAllUI(true);
            changTvSelectMyCollectUI(false);
            //查询所有
            refreshPage();

        } else if (viewId == R.id.tv_query_flag) {
            getFilterData();
        }
    }

    public void changTvSelectAllUI(boolean isSelect) {
        istvSelectAll = isSelect;
        if (tvSelectAll != null) {
            // The selected button gets the yellow shape, the other button the second shape.
            tvSelectAll.setBackground(getResources().getDrawable(isSelect ? R.drawable.shape_yellow_bg : R.drawable.shape_whitef1f1f1_bg));
        }
    }

    /**
     * Only changes the background; the mode itself is tracked by changTvSelectAllUI alone.
     */
    public void changTvSelectMyCollectUI(boolean isSelect) {
        if (tvSelectMyCollect != null) {
            tvSelectMyCollect.setBackground(getResources().getDrawable(isSelect ? R.drawable.shape_yellow_bg : R.drawable.shape_whitef1f1f1_bg));
        }
    }

    @Override
    public void onAllTopTabData(List<CourseItemPage> itemPageList) {

        // A null or empty result hides the tab strip and shows the empty view; otherwise a new
        // adapter is built each time and the first tab is selected.
        if (itemPageList != null && itemPageList.size() > 0) {
            sl_tablayout.setVisibility(View.VISIBLE);
            setEmptyViewShow(false);
            mPageList.clear();
            mPageList.addAll(itemPageList);
            myErrorViewPagerAdapter = new MyErrorViewPagerAdapter(getSupportFragmentManager());
            myErrorViewPagerAdapter.setPages(mPageList);
            viewPager.setAdapter(myErrorViewPagerAdapter);
            sl_tablayout.setViewPager(viewPager);
            sl_tablayout.setCurrentTab(0);
        } else {
            setEmptyViewShow(true);
            sl_tablayout.setVisibility(View.GONE);
        }
        // Loading is hidden on both the data path and the empty path.
        hideLoading();

    }

    @Override
    public void onCollectTopTabData(List<CourseItemPage> itemPageList) {
        if (itemPageList != null && itemPageList.size() > 0) {
            sl_tablayout.setVisibility(View.VISIBLE);
            setEmptyViewShow(false);
            mPageList.clear();
            mPageList.addAll(itemPageList);
            // Unlike the all-mode callback, an existing adapter is reused and only its pages are
            // swapped before it is set on the ViewPager again.
            if (myErrorViewPagerAdapter == null) {
                myErrorViewPagerAdapter = new MyErrorViewPagerAdapter(getSupportFragmentManager());
            }
            myErrorViewPagerAdapter.setPages(mPageList);
            viewPager.setAdapter(myErrorViewPagerAdapter);
            sl_tablayout.setViewPager(viewPager);
            sl_tablayout.setCurrentTab(0);
        } else {
            sl_tablayout.setVisibility(View.GONE);
            setEmptyViewShow(true);
        }
        hideLoading();
    }

    public void setEmptyViewShow(boolean isShow) {
        if (rlEmpty != null) {
            rlEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshPage() {
        levelId = CheckGradeDao.getInstance().queryleveId();//学段Id
        UserInfoDaoBean userInfoDaoBean = UserInfoDao.getInstence().getCurrentUserInfo();
        // The current user is read on every refresh, so each request uses whichever user is
        // current at that moment.
        userId = userInfoDaoBean.getUserId();

        // The mode picks the request; the collect query is sent with 1 as its last argument.
        if (istvSelectAll) {
            //全部
            mPresenter.getAllTopTabs(levelId, userId);
        } else {
            //只查询收藏的
            mPresenter.getCollectTopTabs(levelId, userId, 1);
        }
        // Loading starts after the request is issued and is hidden in either callback.
        showLoading();
    }

    private void getFilterData() {
        // In either mode the id comes from the page at the current tab index, and only while the
        // tab strip is on screen.
        if (istvSelectAll) {
            if (sl_tablayout.isShown()) {
                //全部
                subjectId = mPageList.get(sl_tablayout.getCurrentTab()).getId();
            }
        } else {
            if (sl_tablayout.isShown()) {
                //收藏
                subjectId = mPageList.get(sl_tablayout.getCurrentTab()).getId();
            }
        }
        if (sl_tablayout.isShown()) {
            if (subjectId != null) {
                // The adapter item at the same index is cast to FragmentInMyError, so every page
                // fragment must be of that type, and is asked to load its filter data.
                FragmentInMyError fragmentInMyError = (FragmentInMyError) myErrorViewPagerAdapter.getItem(sl_tablayout.getCurrentTab());
                fragmentInMyError.getFilterTabData();
            }else{
                // A page without an id only shows a toast; with the tab strip hidden, the click
                // does nothing.
                ToastUtil.show(this,"当前没有筛选数据");
            }
        }

    }
}
