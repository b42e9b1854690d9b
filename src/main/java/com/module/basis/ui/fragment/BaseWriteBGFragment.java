/*
 * Composes a page from fragment_base_write_bg. The title holder's root view goes into
 * rl_title_container, and the view returned by getContentHolder fills rl_content. BaseFragment
 * calls createShowView either directly or through LoadingPager, depending on
 * needPageLoadingStatus.
 */
package com.module.basis.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.module.basis.R;
import com.module.basis.ui.loading.LoadingPager;
import com.module.basis.util.ui.UIUtils;

/**
 * 带标题Holder的Fragment，标题下方为内容View
 */
public abstract class BaseWriteBGFragment extends BaseFragment {

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unconsumed.
        return false;
    }

    @Override
    protected View createShowView() {
        View rootView = View.inflate(UIUtils.getContext(), R.layout.fragment_base_write_bg, null);
        // Clearing the drawable removes the layout's background when a subclass asks for a
        // transparent root.
        if (isClearRootBgColor()) {
            rootView.setBackgroundDrawable(null);
        }

        RelativeLayout mRlTitleContainer = (RelativeLayout) rootView.findViewById(R.id.rl_title_container);
        // getTitleHolder is called on every createShowView. Its root view must have no parent,
        // since addView rejects views that already have one.
        mRlTitleContainer.addView(getTitleHolder().getRootView());

        RelativeLayout mRlContent = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        View contentRootView = getContentHolder();
        // Whether its params exist or not, the content ends up with MATCH_PARENT width and height,
        // so it always fills rl_content.
        if (contentRootView.getLayoutParams() == null) {
            contentRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            contentRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentRootView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mRlContent.addView(contentRootView);

        return rootView;
    }

    protected boolean isClearRootBgColor() {
        return false;
    }

    protected abstract BaseBackTitleHolder getTitleHolder();

    protected abstract View getContentHolder();

    @Override
    protected abstract LoadingPager.LoadResult load();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
