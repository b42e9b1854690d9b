/*
 * Shows the user's points. initData asks the presenter for them, and onUpdateUserIntegral writes
 * the total and then either the detail list or the empty view. The rule link opens a dialog.
 */
package com.ixsalio.zzxx.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.http.base.BaseMvpActivity;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.adapter.IntegralAdapter;
import com.ixsalio.zzxx.dialog.ScordRuleDialog;
import com.ixsalio.zzxx.mvp.contract.IntegralContract;
import com.ixsalio.zzxx.mvp.presenter.IntegralPresent;

import zzxx.bean.IntegralListBean;

/**
 * 我的积分：总积分、积分明细和积分规则
 */
public class IntegralActivity extends BaseMvpActivity<IntegralPresent> implements IntegralContract.View {

    private TextView tvScore;
    private RecyclerView rvIntegral;
    private RelativeLayout rlEmpty;

    @Override
    protected IntegralPresent createPresenter() {
        return new IntegralPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        super.initView();
        tvScore = findViewById(R.id.tv_score);
        rvIntegral = findViewById(R.id.rv_integral);
        rlEmpty = findViewById(R.id.rl_empty);
        rvIntegral.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_rule).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getUserIntegral();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_rule) {
            // A new rule dialog is created on each tap.
            new ScordRuleDialog(this).show();
        }
    }

    @Override
    public void onUpdateUserIntegral(IntegralListBean o) {
        // A null result leaves the screen as it was.
        if (o == null) {
            return;
        }
        tvScore.setText(String.valueOf(o.getScore()));
        // A null list counts as empty, showing the empty view and hiding the list.
        boolean empty = o.getList() == null || o.getList().isEmpty();
        rlEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvIntegral.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The adapter is replaced only when there are rows; with no rows an earlier adapter stays
        // attached but hidden.
        if (!empty) {
            rvIntegral.setAdapter(new IntegralAdapter(R.layout.layout_integral_item, o.getList()));
        }
    }
}
