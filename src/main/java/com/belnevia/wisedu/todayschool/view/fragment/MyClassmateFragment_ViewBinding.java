/*
 * Fills MyClassmateFragment's five view fields from an inflated layout and clears them on unbind.
 * Each lookup throws if its id is missing or the view has another type, so a layout lacking any of
 * these views fails at bind time. There are no click listeners, so unbind only nulls the fields.
 * It may run once; a second call throws IllegalStateException.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.module.basis.ui.view.widget.WaveProgressView;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;

public class MyClassmateFragment_ViewBinding implements Unbinder {
  private MyClassmateFragment target;

  @UiThread
  public MyClassmateFragment_ViewBinding(MyClassmateFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.wpv = Utils.findRequiredViewAsType(source, R.id.wpv, "field 'wpv'", WaveProgressView.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.classTab = Utils.findRequiredViewAsType(source, R.id.class_tab, "field 'classTab'", TabLayout.class);
    target.classPage = Utils.findRequiredViewAsType(source, R.id.class_page, "field 'classPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally so its fields can still be cleared after this.target is nulled
    // to mark the binding as spent.
    MyClassmateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.wpv = null;
    target.flSearch = null;
    target.classTab = null;
    target.classPage = null;
  }
}
