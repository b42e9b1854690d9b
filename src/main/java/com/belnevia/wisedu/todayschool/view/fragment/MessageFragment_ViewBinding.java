/*
 * Binds a MessageFragment's views from an inflated layout, wires their clicks, and tears both down
 * on unbind. The constructor looks up each view by resource id, casts it to the field's type and
 * stores it on the target. Views that also take clicks are kept in this class's own fields so that
 * unbind can detach their listeners. Every listener forwards to onViewClicked with the clicked
 * view, except the login view, which calls onLoginClicked. unbind may run once, after the
 * constructor; a second call throws IllegalStateException.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private MessageFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's rlSystemMes field refers to
   * the same view.
   */
  private View rlSystemMesView;

  private View tvMyClassView;

  private View tvTeacherView;

  private View tvGroupView;

  private View tvFocusView;

  private View tvLoginView;

  private View tvClearView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result, which is cast for the
    // fragment's field and also stored for unbind.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout without tvTips fails here rather than later.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSystemMes, "field 'rlSystemMes' and method 'onViewClicked'");
    target.rlSystemMes = Utils.castView(view, R.id.rlSystemMes, "field 'rlSystemMes'", RelativeLayout.class);
    rlSystemMesView = view;
    // The debouncing listener drops a click that arrives too soon after a previous one, so rapid
    // taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed along so the fragment's single handler can tell the clickable views
        // apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.rlUnLogin = Utils.findRequiredViewAsType(source, R.id.rlUnLogin, "field 'rlUnLogin'", RelativeLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_class, "field 'tvMyClass' and method 'onViewClicked'");
    target.tvMyClass = Utils.castView(view, R.id.tv_my_class, "field 'tvMyClass'", TextView.class);
    tvMyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
    target.tvTeacher = Utils.castView(view, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    tvTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_unread_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg_count, "field 'tv_unread_msg_count'", TextView.class);
    target.rtv_msg_tip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_tip, "field 'rtv_msg_tip'", TextView.class);
    target.rl_msg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
    // Only the click is bound here; the fragment has no field for tvLogin, so this view is held
    // only in tvLoginView.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onLoginClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    // Like tvLogin, tv_clear has no fragment field, but it shares the onViewClicked handler with
    // the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally so its fields can still be cleared after this.target is nulled,
    // which makes a second call hit the exception.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvTime = null;
    target.rlSystemMes = null;
    target.rlUnLogin = null;
    target.llMessage = null;
    target.tvMyClass = null;
    target.tvTeacher = null;
    target.tvGroup = null;
    target.tvFocus = null;
    target.tv_unread_msg_count = null;
    target.rtv_msg_tip = null;
    target.rl_msg = null;

    // Each listener captures the fragment, so it is removed; otherwise the views would keep the
    // fragment reachable after unbinding.
    rlSystemMesView.setOnClickListener(null);
    rlSystemMesView = null;
    tvMyClassView.setOnClickListener(null);
    tvMyClassView = null;
    tvTeacherView.setOnClickListener(null);
    tvTeacherView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
