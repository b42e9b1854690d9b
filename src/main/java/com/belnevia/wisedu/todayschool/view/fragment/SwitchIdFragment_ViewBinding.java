/*
 * Looks up the title bar, identity list and add-identity row in the given root view and assigns
 * them to a SwitchIdFragment's fields; unbind sets those fields back to null. No click handlers
 * are attached here. Each required lookup fails with an error naming the field when its view is
 * missing from the layout.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;

/**
 * Binds the title bar, identity list and add-identity row of a SwitchIdFragment.
 */
public class SwitchIdFragment_ViewBinding implements Unbinder {
  private SwitchIdFragment target;

  @UiThread
  public SwitchIdFragment_ViewBinding(SwitchIdFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.llAddIdentity = Utils.findRequiredViewAsType(source, R.id.ll_add_identity, "field 'llAddIdentity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchIdFragment target = this.target;
    // The first call sets target to null, so a repeat unbind throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvUser = null;
    target.llAddIdentity = null;
  }
}
