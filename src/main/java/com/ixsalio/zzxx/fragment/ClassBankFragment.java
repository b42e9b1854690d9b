/*
 * Shows either a class ranking or a grade ranking. The fragment arguments choose which (type 1 for
 * class, 2 for grade), and a filter picks today, this week or the cumulative total. initData loads
 * today's data. The filter label opens a dialog, and the user's choice records the new filter,
 * relabels the control and reloads with the same type. Each presenter callback builds a fresh
 * adapter and layout manager, then fills the list or shows an empty view. Only a class ranking for
 * today also works out the user's own rank and study times and passes them to the attached
 * LearnReportActivity, if one was set.
 */
package com.ixsalio.zzxx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.http.base.BaseMvpFragment;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.activity.LearnReportActivity;
import com.ixsalio.zzxx.adapter.ClassRankAdapter;
import com.ixsalio.zzxx.adapter.GradeRankAdapter;
import com.ixsalio.zzxx.mvp.contract.ClassRankFragmentContract;
import com.ixsalio.zzxx.mvp.presenter.ClassRankFragmentPresenter;
import com.ixsalio.zzxx.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.ClassRankBean;
import zzxx.bean.GradeRankBean;

@SuppressLint("ValidFragment")
public class ClassBankFragment extends BaseMvpFragment<ClassRankFragmentPresenter> implements ClassRankFragmentContract.View, View.OnClickListener {

    private TextView tvMineRankingNumber;
    /**
     * Picks the data source in getData; any value other than 1 or 2 makes getData request nothing.
     */
    private Integer type;
    private ClassRankAdapter classRankAdapter;
    private RecyclerView ryData;
    private GradeRankAdapter gradeRankAdapter;
    /**
     * Set through setActivity and may stay null, so every use is null-checked.
     */
    private LearnReportActivity activity;
    /**
     * These keys are passed unchanged to the presenter and come back as the date argument of the
     * callbacks; only TODAY gets special handling there.
     */
    private final String TODAY = "today";
    private final String TOWEEK = "thisWeek";
    private final String TOTAL = "";
    /**
     * Stays null until the user picks a filter, even though the first load uses TODAY, so the
     * first dialog opens with null as its selection.
     */
    private String nowSelect;
    private TextView tvQury;

    public ClassBankFragment() {
    }

    /**
     * Stores the type in the arguments rather than a field, so it is read back in initData and
     * survives the system recreating the fragment with the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public ClassBankFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("title_type", type);
        setArguments(bundle);
    }

    @Override
    protected ClassRankFragmentPresenter createPresenter() {
        return new ClassRankFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_rank;
    }

    @Override
    protected void initView(View view) {
        ryData = (RecyclerView) view.findViewById(R.id.ry_data);
        tvMineRankingNumber = (TextView) view.findViewById(R.id.tv_mine_Ranking_number);
        tvQury = (TextView) view.findViewById(R.id.tv_query_flag);
        tvQury.setOnClickListener(this);
    }

    public static ClassBankFragment getInstance(int type) {
        return new ClassBankFragment(type);
    }

    @Override
    protected void initData() {
        // getInt returns 0 when the key is missing, so a fragment built with the no-argument
        // constructor loads nothing.
        type = getArguments().getInt("title_type");
        getData(type, TODAY);
    }

    public void getData(Integer type, String request) {
        if (type == 1) {
            mPresenter.getClassRank(request);
        } else if (type == 2) {
            mPresenter.getGradeRank(request);
        }
    }

    /**
     * A new adapter is attached on every response, so switching filters replaces the list rather
     * than appending to it.
     */
    @Override
    public void onClassRank(ClassRankBean classRankBeans, String date) {
        List<ClassRankBean.ListBean> list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        classRankAdapter = new ClassRankAdapter(R.layout.layout_class_rank_item, list);
        ryData.setLayoutManager(layoutManager);
        ryData.setAdapter(classRankAdapter);
        // The empty view is inflated with no parent and is only used when the ranking list is null
        // or empty.
        View emptyView = getLayoutInflater().inflate(R.layout.ry_empty_view, null);
        String SumLearnTime, TodayLearnTime, MineRankingNumber;
        // Only today's response updates the user's summary; week and total responses leave the
        // previous rank text and the activity's data as they were.
        if (date.equals(TODAY)) {
            int sumMinute = classRankBeans.getLearingTime();
            // Minutes are split into hours and the remainder; for example, 135 minutes becomes 2
            // and 15, shown as "2时15分".
            int sumHour = sumMinute / 60;
            sumMinute = sumMinute % 60;
            SumLearnTime = sumHour + "时" + sumMinute + "分";
            MineRankingNumber = String.valueOf(classRankBeans.getRank());
            int todayMinute = classRankBeans.getTodayTime();
            int todayHour = todayMinute / 60;
            todayMinute = todayMinute % 60;
            TodayLearnTime = todayHour + "时" + todayMinute + "分";
            if (tvMineRankingNumber != null) {
                tvMineRankingNumber.setText(MineRankingNumber);
            }
            if (activity != null) {
                activity.setlearnData(SumLearnTime, MineRankingNumber, TodayLearnTime);
            }
        }
        // An empty or missing list leaves the adapter on its initial empty list and shows the
        // empty view instead.
        if (classRankBeans.getList() != null && classRankBeans.getList().size() > 0) {
            list = classRankBeans.getList();
            classRankAdapter.setNewData(list);
        } else {
            classRankAdapter.setEmptyView(emptyView);
        }

    }

    /**
     * Same rebuild-then-fill pattern as onClassRank, but a grade ranking carries no personal
     * summary.
     */
    @Override
    public void onGradeRank(List<GradeRankBean> gradeRankBeans, String date) {
        List<GradeRankBean> list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        gradeRankAdapter = new GradeRankAdapter(R.layout.layout_grade_rank_item, list);
        View emptyView = getLayoutInflater().inflate(R.layout.ry_empty_view, null);
        ryData.setLayoutManager(layoutManager);
        ryData.setAdapter(gradeRankAdapter);
        if (gradeRankBeans != null && gradeRankBeans.size() > 0) {
            list = gradeRankBeans;
            gradeRankAdapter.setNewData(list);
        } else {
            gradeRankAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the click to the base class first, then handles the filter label.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_query_flag:
                showDialogFilter(nowSelect);
                break;
        }
    }

    public void setActivity(LearnReportActivity learnReportActivity) {
        this.activity = learnReportActivity;
    }

    /**
     * The dialog gets the current selection, and each option updates nowSelect before reloading,
     * so the next dialog opens on the latest choice.
     */
    private void showDialogFilter(String select) {
        DialogUtil.getInstance().showLearnFilterDialog(getContext(), select, new DialogUtil.LearnReportDialogClick() {
            @Override
            public void onToday() {
                nowSelect = TODAY;
                if (tvQury != null) {
                    tvQury.setText("今日");
                }
                getData(type, nowSelect);
            }

            @Override
            public void onThisWeek() {
                nowSelect = TOWEEK;
                getData(type, nowSelect);
                // The label is set after the request is made; getData only starts the request, so
                // the order does not affect the result.
                tvQury.setText("本周");

            }

            @Override
            public void onSumCount() {
                // Selecting the cumulative option sends the TOTAL key and relabels the control
                // "累计".
                nowSelect = TOTAL;
                getData(type, nowSelect);
                tvQury.setText("累计");
            }
        });
    }

}
