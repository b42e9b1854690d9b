/*
 * Gives every IBaseView message a plain long toast on the application context, so it works without
 * an activity. The success and warning variants forward to toast with the same string or resource.
 */
package com.belnevia.wisedu.plus.base;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.module.basis.util.ui.UIUtils;

/**
 * IBaseView默认实现类
 */

public class BaseViewAdapter implements IBaseView {
    @Override
    public void toast(String s) {
        Toast.makeText(UIUtils.getContext(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toast(int res) {
        Toast.makeText(UIUtils.getContext(), res, Toast.LENGTH_LONG).show();
    }

    @Override
    public void alertSuccess(String s) {
        toast(s);
    }

    @Override
    public void alertSuccess(@StringRes int res) {
        toast(res);
    }

    @Override
    public void alertWarn(String s) {
        toast(s);
    }

    @Override
    public void alertWarn(@StringRes int res) {
        toast(res);
    }
}
