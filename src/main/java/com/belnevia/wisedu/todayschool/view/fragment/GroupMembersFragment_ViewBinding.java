/*
 * Looks up the title bar and member RecyclerView in the fragment's root view and writes them into
 * the fragment's fields, and nulls them on unbind. A binding can be unbound only once, because a
 * second call finds target already null and throws.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;

/**
 * Binds the title bar and member grid of a GroupMembersFragment.
 */
public class GroupMembersFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound; unbind clears it first, then the fields.
   */
  private GroupMembersFragment target;

  @UiThread
  public GroupMembersFragment_ViewBinding(GroupMembersFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvGroupMembers = Utils.findRequiredViewAsType(source, R.id.rvGroupMembers, "field 'rvGroupMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvGroupMembers = null;
  }
}
