/*
 * Fills a MySearchFragment's title bar, search box, delete icon, empty-state layout and result
 * list from its root view, and routes delete-icon clicks to the fragment's onViewClicked. Each
 * lookup throws if its id is missing, so the layout must contain all five views. unbind nulls the
 * fields, detaches the click listener and can be called only once.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;

/**
 * Binds the search box, delete icon, empty view and result list of a MySearchFragment.
 */
public class MySearchFragment_ViewBinding implements Unbinder {
  private MySearchFragment target;

  /**
   * Kept separately because unbind nulls the fragment's ivDelete field before removing the
   * listener from this view.
   */
  private View ivDeleteView;

  @UiThread
  public MySearchFragment_ViewBinding(final MySearchFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One lookup serves both the field and the click method, so its error text names both.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick forwards to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.rlEmpty = null;
    target.rvSearch = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
