/*
 * Looks up the title bar and chat-group RecyclerView in the fragment's root view and stores them
 * in the fragment's fields, then clears those fields again on unbind. The binding holds the
 * fragment only between those two calls.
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
 * Binds the title bar and group list of a GroupChatFragment.
 */
public class GroupChatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null, so a second unbind throws instead of
   * clearing the fields again.
   */
  private GroupChatFragment target;

  @UiThread
  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvChatGroup = Utils.findRequiredViewAsType(source, R.id.rvChatGroup, "field 'rvChatGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvChatGroup = null;
  }
}
