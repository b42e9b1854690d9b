/*
 * ButterKnife binding that fills six view fields of a BindPhoneFragment from a source view when it
 * is constructed, and sets them back to null on unbind.
 */
package com.belnevia.wisedu.plus.ui.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BindPhoneFragment target;

  @UiThread
  public BindPhoneFragment_ViewBinding(BindPhoneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etValidCode = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'etValidCode'", EditText.class);
    target.tvSendValidCode = Utils.findRequiredViewAsType(source, R.id.tv_send_valid_code, "field 'tvSendValidCode'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the binding single-use, even though the fields are
    // cleared afterwards.
    this.target = null;

    target.titleBar = null;
    target.tvNotice = null;
    target.etPhoneNum = null;
    target.etValidCode = null;
    target.tvSendValidCode = null;
    target.tvSure = null;
  }
}
