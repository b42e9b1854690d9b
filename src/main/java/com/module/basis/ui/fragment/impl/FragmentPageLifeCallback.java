/*
 * Listener kept in BasisApplication.mFragmentPageLifeCallback. BaseFragment calls it from
 * onResume, onPause and onDestroy, passing the host activity, or the foreground activity when
 * detached, together with the fragment.
 */
package com.module.basis.ui.fragment.impl;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Fragment在页面的生命周期的回调用于方便统计等
 */
public interface FragmentPageLifeCallback {
    void onFragmentDestroy(Activity activity, Fragment fragment);

    void onFragmentPause(Activity activity, Fragment fragment);

    void onFragmentResume(Activity activity, Fragment fragment);
}
