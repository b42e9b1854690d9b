package com.ixsalio.http.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.http.mvp.IBaseView;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP Activity 基类：设置布局，绑定 presenter，按需注册 EventBus
 */
@SuppressWarnings("unchecked")
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView, View.OnClickListener {

    protected P mPresenter;
    protected Context mContext;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 是否需要注册 EventBus（子类需有 @Subscribe 方法）
     */
    protected boolean needEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        mLoadingDialog = showLoadingDialog(this, mLoadingDialog);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog(mLoadingDialog);
    }

    /**
     * 显示"加载中"对话框，dialog 为 null 时先建一个；返回该对话框
     */
    static ProgressDialog showLoadingDialog(Activity activity, ProgressDialog dialog) {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void dismissLoadingDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(@StringRes int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
