/*
 * Wires a GroupHeadSetFragment to its layout. The title bar, round avatar image and choose button
 * are found in the root view and stored on the fragment, and a click on the button calls the
 * fragment's onViewClicked. unbind reverses both steps by clearing the fields and the button's
 * listener, and it may run only once per binding.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the title bar, avatar and choose button of a GroupHeadSetFragment; the button opens the picker.
 */
public class GroupHeadSetFragment_ViewBinding implements Unbinder {
  private GroupHeadSetFragment target;

  /**
   * Raw button view kept so unbind can still detach the click listener after the fragment's
   * btChoose field has been nulled.
   */
  private View btChooseView;

  @UiThread
  public GroupHeadSetFragment_ViewBinding(final GroupHeadSetFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // renamed id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btChoose, "field 'btChoose' and method 'onViewClicked'");
    target.btChoose = Utils.castView(view, R.id.btChoose, "field 'btChoose'", Button.class);
    btChooseView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap reaches onViewClicked once.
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
    GroupHeadSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivHead = null;
    target.btChoose = null;

    btChooseView.setOnClickListener(null);
    btChooseView = null;
  }
}
