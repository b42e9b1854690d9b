package com.ixsalio.http.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.http.mvp.IBaseView;

/**
 * MVP Fragment 基类：绑定 presenter，点击转给 widgetClick
 */
@SuppressWarnings("unchecked")
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements IBaseView, View.OnClickListener {

    protected P mPresenter;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    protected void widgetClick(View v) {
    }

    @Override
    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mLoadingDialog = BaseMvpActivity.showLoadingDialog(getActivity(), mLoadingDialog);
    }

    @Override
    public void hideLoading() {
        BaseMvpActivity.dismissLoadingDialog(mLoadingDialog);
    }

    @Override
    public void toast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toast(@StringRes int messageResId) {
        if (mContext != null) {
            Toast.makeText(mContext, messageResId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
