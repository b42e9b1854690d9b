/*
 * Binds MyFocusFragment's follow list and empty-state layout from the given source view using
 * Butter Knife helpers. unbind() sets both fields back to null so the fragment no longer holds
 * those views.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;

public class MyFocusFragment_ViewBinding implements Unbinder {
  private MyFocusFragment target;

  @UiThread
  public MyFocusFragment_ViewBinding(MyFocusFragment target, View source) {
    this.target = target;

    target.rvFollows = Utils.findRequiredViewAsType(source, R.id.rvFollows, "field 'rvFollows'", RecyclerView.class);
    target.rl_empty=Utils.findRequiredViewAsType(source,R.id.rl_empty,"field 'rl_empty'",RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusFragment target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFollows = null;
    target.rl_empty=null;
  }
}
