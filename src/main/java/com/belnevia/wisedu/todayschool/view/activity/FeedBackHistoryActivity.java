/*
 * Lists the current user's feedback in pages of PAGE_SIZE, fetched through
 * FeedBackHistoryPresenter and appended to mRows, which the adapter displays directly. onCreate
 * reads the cached user id, requests page 1 and wires the adapter's load-more callback to ask for
 * pageNum + 1. Each result arrives in showFeedBackList. It advances pageNum, tells the adapter
 * whether more pages may exist, and shows the empty text while no rows have been loaded. Tapping a
 * row hands that row to the presenter to open its detail.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.view.adapter.FeedBackHistoryAdapter;
import com.belnevia.wisedu.todayschool.view.contract.FeedBackHistoryContract;
import com.belnevia.wisedu.todayschool.view.contract.FeedBackHistoryPresenter;
import com.ixsalio.http.model.FeedHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈历史：分页列出提交过的反馈，点击查看详情
 */
public class FeedBackHistoryActivity extends MvpActivity implements FeedBackHistoryContract.View {

    private static final int PAGE_SIZE = 10;

    private FeedBackHistoryPresenter presenter;
    private FeedBackHistoryAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so new rows are added here and followed by
     * notifyDataSetChanged instead of being passed in again.
     */
    private final List<FeedHistoryBean.RowsBean> mRows = new ArrayList<>();
    private TextView tvEmpty;
    private String userId;
    /**
     * Number of the last page whose rows were added; load-more asks for the page after it.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_history);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleName("反馈历史");
        titleBar.setLeftActionClickListener(new TitleBar.LeftActionClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FeedBackHistoryAdapter(R.layout.item_feed_back_history, mRows);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mRows, the same list the adapter was built on.
                presenter.gotoDetail(mRows.get(position));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.getFeedBackList(userId, PAGE_SIZE, pageNum + 1);
            }
        }, rvHistory);
        rvHistory.setAdapter(mAdapter);
        // Read before the first request below and reused by every load-more call.
        userId = CacheFactory.loadSpCache("user_id", String.class, null);
        presenter = new FeedBackHistoryPresenter(this);
        presenter.getFeedBackList(userId, PAGE_SIZE, pageNum);
    }

    /**
     * 第一页替换列表，之后的页追加；不足一页说明没有更多了
     */
    @Override
    public void showFeedBackList(FeedHistoryBean feedHistoryBean) {
        List<FeedHistoryBean.RowsBean> rows = feedHistoryBean.getRows() == null ? new ArrayList<FeedHistoryBean.RowsBean>() : feedHistoryBean.getRows();
        // Whether a result is the first page is judged by the list being empty before adding. Page
        // 1 sets pageNum to 1 and each later page bumps it. So after page 1 and one load-more,
        // pageNum is 2 and the next request asks for page 3.
        if (mRows.isEmpty()) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        mRows.addAll(rows);
        mAdapter.notifyDataSetChanged();
        // A short page ends paging. With PAGE_SIZE 10, a page of 7 rows calls loadMoreEnd. A full
        // page of 10 leaves load-more open for another request, even if that next page turns out
        // empty.
        if (rows.size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        tvEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
