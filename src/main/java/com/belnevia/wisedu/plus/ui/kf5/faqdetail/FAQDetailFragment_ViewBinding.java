/*
 * Connects three views of the FAQ detail fragment's layout to the fragment's fields as soon as the
 * binding is constructed, and nulls them again on unbind. The binding keeps its target only until
 * that first unbind.
 */
package com.belnevia.wisedu.plus.ui.kf5.faqdetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;

public class FAQDetailFragment_ViewBinding implements Unbinder {
  private FAQDetailFragment target;

  @UiThread
  public FAQDetailFragment_ViewBinding(FAQDetailFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the source view lacks the ID or holds a view
    // of another type; the quoted field name is used in that message.
    target.kf5DetailContent = Utils.findRequiredViewAsType(source, R.id.kf5_detail_content, "field 'kf5DetailContent'", WebView.class);
    target.faqFeedBack = Utils.findRequiredViewAsType(source, R.id.faq_feed_back, "field 'faqFeedBack'", TextView.class);
    target.linearManualCustomerService = Utils.findRequiredViewAsType(source, R.id.linear_manual_customer_service, "field 'linearManualCustomerService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kf5DetailContent = null;
    target.faqFeedBack = null;
    target.linearManualCustomerService = null;
  }
}
