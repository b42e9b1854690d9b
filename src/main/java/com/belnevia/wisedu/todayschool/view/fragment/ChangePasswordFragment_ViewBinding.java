/*
 * Binds the change-password fragment's views and click handler. It assigns three text inputs and a
 * button to the fragment's fields, and routes debounced button clicks to the fragment's
 * onViewClicked. unbind clears those fields and the listener, and it only works once per binding.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ChangePasswordFragment target;

  /**
   * The same view that was assigned to target.btSure, kept here so unbind can remove its listener
   * after the fragment's field is cleared.
   */
  private View btSureView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'etCurrentPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etSureNew = Utils.findRequiredViewAsType(source, R.id.etSureNew, "field 'etSureNew'", EditText.class);
    // The button is looked up by R.id.btSend but stored in the field btSure. The description
    // string is only used in the error raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.btSend, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.btSend, "field 'btSure'", Button.class);
    btSureView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so rapid taps do not call onViewClicked twice.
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
    ChangePasswordFragment target = this.target;
    // Calling unbind a second time fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etSureNew = null;
    target.btSure = null;

    // The listener's anonymous class captures target, so it is removed to stop the view from
    // keeping the fragment reachable.
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
