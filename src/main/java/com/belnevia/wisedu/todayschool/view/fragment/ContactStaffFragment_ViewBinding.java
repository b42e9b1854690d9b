/*
 * Wires three required views into a ContactStaffFragment's fields when constructed, and clears
 * them again in unbind.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;

/**
 * Binds the title bar, contact list and search box of a ContactStaffFragment.
 */
public class ContactStaffFragment_ViewBinding implements Unbinder {
  private ContactStaffFragment target;

  @UiThread
  public ContactStaffFragment_ViewBinding(ContactStaffFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or of another type,
    // so the fragment's layout must contain all three ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactStaffFragment target = this.target;
    // unbind works only once: the target reference is dropped first, so a second call throws
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvContacts = null;
    target.flSearch = null;
  }
}
