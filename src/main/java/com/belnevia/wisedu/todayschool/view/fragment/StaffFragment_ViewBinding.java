/*
 * Wires a StaffFragment to its layout: the constructor looks up the list, title bar and search
 * frame in the given root view and stores them in the fragment's fields, and taps on the search
 * frame call the fragment's onViewClicked. unbind sets those fields back to null and removes the
 * click listener. It may run only once per binding.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;

/**
 * Binds the list, title bar and search box of a StaffFragment; the search box opens the teacher search.
 */
public class StaffFragment_ViewBinding implements Unbinder {
  private StaffFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove the click listener.
   */
  private View flSearchView;

  @UiThread
  public StaffFragment_ViewBinding(final StaffFragment target, View source) {
    this.target = target;

    View view;
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    flSearchView = view;
    // ButterKnife's debouncing listener ignores a tap that follows too closely after one it has
    // already delivered, so one tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffFragment target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.titleBar = null;
    target.flSearch = null;

    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
