/*
 * Looks up each view of an EditClassFragment's form once, stores it in the fragment, and keeps a
 * private copy of every clickable view so unbind can remove its listener later. Lookups run in a
 * fixed order, and any missing or wrongly typed view stops construction with an exception that
 * names it. unbind may run only once: it nulls the fragment's fields, then detaches all eight
 * listeners.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.fourselect.PickAddressView;

/**
 * Binds the form of an EditClassFragment; every row and button goes to onViewClicked(View), and a tap
 * on the form body (ll_content) closes the class picker through onViewClicked().
 */
public class EditClassFragment_ViewBinding implements Unbinder {
  private EditClassFragment target;

  /**
   * These eight fields exist so unbind can still reach the clickable views after the fragment's
   * fields are nulled. ll_content has no fragment field, so llContentView is its only reference
   * here.
   */
  private View btSureChangeView;

  private View rlClassView;

  private View rlKemuView;

  private View rlMengBanView;

  private View rlZhiWuView;

  private View btSaveView;

  private View btLogoutView;

  private View llContentView;

  @UiThread
  public EditClassFragment_ViewBinding(final EditClassFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so it is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvKeMu = Utils.findRequiredViewAsType(source, R.id.tvKeMu, "field 'tvKeMu'", TextView.class);
    target.tvZhiWu = Utils.findRequiredViewAsType(source, R.id.tvZhiWu, "field 'tvZhiWu'", TextView.class);
    // The lookup is split into findRequiredView and castView so the same View can be stored in the
    // fragment and also kept here. The description names both the field and the method, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", Button.class);
    btSaveView = view;
    // After one click, DebouncingOnClickListener ignores all debounced clicks, on any view, until
    // a re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one handler serves all seven buttons and rows.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_change, "field 'btSureChange' and method 'onViewClicked'");
    target.btSureChange = Utils.castView(view, R.id.bt_sure_change, "field 'btSureChange'", Button.class);
    btSureChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLogout, "field 'btLogout' and method 'onViewClicked'");
    target.btLogout = Utils.castView(view, R.id.btLogout, "field 'btLogout'", Button.class);
    btLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pickView, like the three text views, gets no listener and so needs no field here.
    target.pickView = Utils.findRequiredViewAsType(source, R.id.pickView, "field 'pickView'", PickAddressView.class);
    view = Utils.findRequiredView(source, R.id.rlClass, "field 'rlClass' and method 'onViewClicked'");
    target.rlClass = Utils.castView(view, R.id.rlClass, "field 'rlClass'", RelativeLayout.class);
    rlClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlKemu, "field 'rlKemu' and method 'onViewClicked'");
    target.rlKemu = Utils.castView(view, R.id.rlKemu, "field 'rlKemu'", RelativeLayout.class);
    rlKemuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMengBan, "field 'rlMengBan' and method 'onViewClicked'");
    target.rlMengBan = Utils.castView(view, R.id.rlMengBan, "field 'rlMengBan'", RelativeLayout.class);
    rlMengBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZhiWu, "field 'rlZhiWu' and method 'onViewClicked'");
    target.rlZhiWu = Utils.castView(view, R.id.rlZhiWu, "field 'rlZhiWu'", RelativeLayout.class);
    rlZhiWuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first commit binds this click by its numeric id 2131298140 (0x7f09075c); build/stable-ids.txt
    // pins R.id.ll_content to that value.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so that handler cannot tell which view was tapped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClassFragment target = this.target;
    // Stops a second unbind: target is nulled right after this check, so a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMessage = null;
    target.tvKeMu = null;
    target.tvZhiWu = null;
    target.btSave = null;
    target.btSureChange = null;
    target.btLogout = null;
    target.pickView = null;
    target.rlClass = null;
    target.rlKemu = null;
    target.rlMengBan = null;
    target.rlZhiWu = null;

    // Each anonymous listener captures target, so detaching them stops these views from keeping
    // the fragment reachable after unbind.
    btSureChangeView.setOnClickListener(null);
    btSureChangeView = null;
    rlClassView.setOnClickListener(null);
    rlClassView = null;
    rlKemuView.setOnClickListener(null);
    rlKemuView = null;
    rlMengBanView.setOnClickListener(null);
    rlMengBanView = null;
    rlZhiWuView.setOnClickListener(null);
    rlZhiWuView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
