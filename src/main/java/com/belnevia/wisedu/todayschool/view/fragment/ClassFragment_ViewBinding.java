/*
 * Binds ClassFragment's two RecyclerViews and two header TextViews to their layout ids when the
 * fragment's view is created. unbind nulls those fields so the fragment no longer refers to
 * destroyed views.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RecyclerView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    target.tvParent = Utils.findRequiredViewAsType(source, R.id.tvParent, "field 'tvParent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    // Guards against unbinding twice; target is cleared just below, so a second call finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacher = null;
    target.rvParent = null;
    target.tvTeacher = null;
    target.tvParent = null;
  }
}
