/*
 * Shows a learning report: two ranking pages in a tab strip, plus today's and the total learning
 * time. createData builds both pages from ClassBankFragment with the values 1 and 2 and gives each
 * fragment this activity. It then binds the pages through CourseDetailPageAdapter to the ViewPager
 * and the SlidingTabLayout. The two time fields are written only through the public setlearnData.
 */
package com.ixsalio.zzxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixsalio.http.base.BaseMvpActivity;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.adapter.CourseDetailPageAdapter;
import com.ixsalio.zzxx.fragment.ClassBankFragment;
import com.ixsalio.zzxx.mvp.contract.LearnReportContract;
import com.ixsalio.zzxx.mvp.presenter.LearnReportPresenter;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.ClassRankBean;
import zzxx.bean.CourseItemPage;
import zzxx.bean.GradeRankBean;

public class LearnReportActivity extends BaseMvpActivity<LearnReportPresenter> implements LearnReportContract.View, View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTodayLearnTime;
    private TextView tvSumLearnTime;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager mViewPager;
    private CourseDetailPageAdapter pageAdapter;
    private RelativeLayout rlClassRanking;
    private RelativeLayout rlGradeRanking;


    private final String TODAY = "today";
    private final String TOWEEK = "thisWeek";
    private final String TOTAL = "";

    @Override
    protected LearnReportPresenter createPresenter() {
        return new LearnReportPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_back);
        tvTodayLearnTime = findViewById(R.id.tv_today_learn);
        tvSumLearnTime = findViewById(R.id.tv_sum_learn);
        slidingTabLayout = findViewById(R.id.sl_tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        rlClassRanking = findViewById(R.id.rl_class_ranking);
        rlGradeRanking = findViewById(R.id.rl_grade_ranking);
        rlGradeRanking.setOnClickListener(this);
        rlClassRanking.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        createData();
    }
    private void createData() {
        List<CourseItemPage> mPages = new ArrayList<>();

        // Each fragment gets its own value (1 or 2), and the page built below reuses the same
        // value as its id.
        ClassBankFragment classBankFragment = ClassBankFragment.getInstance(1);//本班学习时长排行
        // setActivity gives the fragment a reference back to this screen.
        classBankFragment.setActivity(this);
        ClassBankFragment gradeBankFragment = ClassBankFragment.getInstance(2);//班级学习时长top10
        gradeBankFragment.setActivity(this);

        CourseItemPage classItemPage = new CourseItemPage();
        classItemPage.setId(1);
        classItemPage.setFragment(classBankFragment);
        classItemPage.setTitle("本班学习时长排行");
        mPages.add(classItemPage);

        CourseItemPage gradeItemPage = new CourseItemPage();
        gradeItemPage.setId(2);
        gradeItemPage.setFragment(gradeBankFragment);
        gradeItemPage.setTitle("班级学习时长TOP10");
        mPages.add(gradeItemPage);

        // The support fragment manager hosts both page fragments; setViewPager comes after
        // setAdapter because the tab strip needs the adapter already set to build its tabs from
        // the page titles.
        pageAdapter = new CourseDetailPageAdapter(getSupportFragmentManager());
        pageAdapter.setPages(mPages);
        mViewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(mViewPager);
        // Opens on the first page.
        slidingTabLayout.setCurrentTab(0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_report;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; clicks on the two ranking rows reach this method but
        // change nothing.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }

    }

    @Override
    public void onClassRank(ClassRankBean classRankBeans, String date) {
    }

    @Override
    public void onGradeRank(List<GradeRankBean> gradeRankBeans, String date) {
    }

    /**
     * Writes the total and today texts as given, skipping any view that is not yet bound.
     */
    public void setlearnData(String SumLearnTime, String MineRankingNumber,String TodayLearnTime) {
        if(tvSumLearnTime!=null){
            tvSumLearnTime.setText(SumLearnTime);
        }
        if(tvTodayLearnTime!=null){
            tvTodayLearnTime.setText(TodayLearnTime);
        }
    }
}
