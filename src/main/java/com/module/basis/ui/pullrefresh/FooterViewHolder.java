/*
 * Footer row of a pull-to-refresh list showing a spinner with a bold load-more tip, a plain
 * all-loaded tip, or a caller's custom view once loading ends. The layout is wired in
 * initAfterInflate, a custom view goes into its own container, and callers switch states with
 * show(hasMore); clicks and refreshView do nothing.
 */
package com.module.basis.ui.pullrefresh;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.module.basis.R;
import com.module.basis.util.ui.UIUtils;

public class FooterViewHolder extends BaseViewHolder {

    private View mRlCustomView, mDefaultView;
    private RelativeLayout mRlCustomContainer;
    private View mProgress; //进度条
    private TextView mTvTip; //加载更多 or 全部加载完成

    private String load_more, load_all;

    /**
     * 添加自定义Footer布局
     */
    public void setCustomView(View view) {
        // Each call adds the new view to the container without removing an earlier one, but only
        // the latest is remembered for show.
        this.mRlCustomView = view;
        if (this.mRlCustomContainer != null && view != null) {
            this.mRlCustomContainer.addView(view);
        }
    }

    @Override
    public BaseItemClickListener getOnItemClickListener() {
        return null;
    }

    @Override
    protected int getViewLayoutResId() {
        return R.layout.pull_to_refresh_footer;
    }

    @Override
    public void refreshView() {}

    @Override
    protected void initAfterInflate() {
        mDefaultView = (View) findViewById(R.id.rl_progress_container);
        mProgress = (View) findViewById(R.id.pull_to_refresh_progress);
        mTvTip = (TextView) findViewById(R.id.pull_to_refresh_text);

        //在瀑布流布局中占满整行
        RecyclerView.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        // Width fills the parent and height wraps; the full-span flag only matters under a
        // staggered grid manager.
        mHolderRootView.setLayoutParams(layoutParams);

        load_more = UIUtils.getString(R.string.load_more);
        load_all = UIUtils.getString(R.string.load_all);

        mRlCustomContainer = (RelativeLayout) findViewById(R.id.rl_custom_container);
        if (mRlCustomView != null) {
            this.mRlCustomContainer.addView(mRlCustomView);
        }
    }

    public void show(boolean hasMore) {
        // Without a custom view, the default area is forced visible and the custom container
        // hidden, so the all-loaded case shows the text tip.
        if (mRlCustomView == null && mRlCustomContainer != null) {
            if (mRlCustomContainer.getVisibility() != View.GONE)
                mRlCustomContainer.setVisibility(View.GONE);
            if (mDefaultView.getVisibility() != View.VISIBLE)
                mDefaultView.setVisibility(View.VISIBLE);
        }

        if (mHolderRootView == null)
            return;

        // Example: show(true) gives spinner plus bold load_more; show(false) with no custom view
        // hides the spinner and shows plain load_all.
        mProgress.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        if (hasMore) {
            if (mRlCustomContainer.getVisibility() != View.GONE)
                mRlCustomContainer.setVisibility(View.GONE);
            if (mDefaultView.getVisibility() != View.VISIBLE)
                mDefaultView.setVisibility(View.VISIBLE);
            mTvTip.getPaint().setFakeBoldText(true);
            mTvTip.setText(load_more);

        } else {
            // With a custom view, the end state swaps the whole default area for the custom
            // container instead of changing the text.
            if (mRlCustomView != null) {
                if (mRlCustomContainer.getVisibility() != View.VISIBLE)
                    mRlCustomContainer.setVisibility(View.VISIBLE);

                if (mDefaultView.getVisibility() != View.GONE)
                    mDefaultView.setVisibility(View.GONE);
            } else {
                mTvTip.getPaint().setFakeBoldText(false);
                mTvTip.setText(load_all);
            }
        }
    }
}
