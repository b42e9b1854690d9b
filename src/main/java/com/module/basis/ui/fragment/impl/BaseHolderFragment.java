/*
 * Fragment whose whole content is a BaseHolder's root view, with no title bar and no presenter.
 * Because getPresenterClass returns null, BaseMVPFragment.createShowView calls initViewConfig,
 * which is empty here.
 */
package com.module.basis.ui.fragment.impl;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.module.basis.ui.holder.basis.BaseHolder;

/**
 * Fragment中内容全部由Holder展示出来
 */
public abstract class BaseHolderFragment extends BaseMVPFragment {

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected View getContentView() {
        BaseHolder baseHolder = getContentHolder();
        return baseHolder.getRootView();
    }

    @Override
    public FragmentActivity getPageActivity() {
        return getNonNullActivity();
    }

    @Override
    public void initViewConfig() {
    }

    @Override
    protected boolean needTitleBar() {
        return false;
    }

    protected abstract BaseHolder getContentHolder();
}
