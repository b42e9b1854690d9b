/*
 * Base activity for MVP screens. It makes the status bar transparent and fullscreen unless a
 * subclass opts out, and keeps the activity in ActivityManager's list from creation to
 * destruction. It implements IBaseView with short system toasts and styled CpdailyToast alerts.
 * The inherited template hooks are stubbed with empty bodies, zero or null, for subclasses to
 * override.
 */
package com.belnevia.wisedu.plus.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.module.basis.ui.fragment.BaseFragment;
import com.module.basis.ui.view.widget.SBUtils;
import com.belnevia.wisedu.campus.mvp.base.track.TrackActivity;
import com.belnevia.wisedu.widget.CpdailyToast;
import com.ixsalio.http.util.ActivityManager;

import io.reactivex.annotations.Nullable;

/**
 * MvpActivity
 */
public abstract class MvpActivity extends TrackActivity implements IBaseView {

  public String TAG = this.getClass().getSimpleName();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Done before super.onCreate, so the window is configured before the base activity sets
    // anything up.
    if (isNeedStatusBarTransAndFullScreen()) {
      SBUtils.setStatusBarTransAndFullScreen(this);
    }
    super.onCreate(savedInstanceState);

    // Paired with the removal in onDestroy; skipping either one leaves the list out of step.
    ActivityManager.getInstance().addActivity(this);
  }

  @Override protected void executePageLogic() {

  }

  @Override protected boolean isNeedFixStatusBar() {
    return false;
  }

  @Override protected int getContentViewId() {
    return 0;
  }

  @Override protected BaseFragment createFragment(int position, boolean isNewFragment) {
    return null;
  }

  @Override public void init(Bundle savedInstanceState) {
  }

  @Override public void initView() {

  }

  @Override protected int getStatusBarColor() {
    return 0;
  }

  @Override
  public void toast(String s) {
    Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void toast(@StringRes int res) {
    Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void alertSuccess(String s) {
    CpdailyToast.infoToast(this, s);
  }

  @Override
  public void alertSuccess(@StringRes int res) {
    // The resource overloads resolve the string and delegate, so overriding the String version
    // changes both.
    alertSuccess(getResources().getString(res));
  }

  @Override
  public void alertWarn(String s) {
    CpdailyToast.warnToast(this, s);
  }

  @Override
  public void alertWarn(@StringRes int res) {
    alertWarn(getResources().getString(res));
  }

  /**
   * 是否需要状态栏透明以及全屏
   *
   * @return
   */
  public boolean isNeedStatusBarTransAndFullScreen() {
    return true;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    ActivityManager.getInstance().remove(this);
  }
}
