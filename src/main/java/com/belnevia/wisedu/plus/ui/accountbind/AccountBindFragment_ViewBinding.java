/*
 * Binds each view field of AccountBindFragment to its layout id and clears the fields again. The
 * constructor looks up every view in the given root and casts it to the field's type, so a missing
 * id or a view of another type fails when binding happens rather than at first use. unbind nulls
 * every field the constructor set and drops the target reference, which makes it one-shot: a
 * second call throws.
 */
package com.belnevia.wisedu.plus.ui.accountbind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;

public class AccountBindFragment_ViewBinding implements Unbinder {
  private AccountBindFragment target;

  @UiThread
  public AccountBindFragment_ViewBinding(AccountBindFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent from the
    // root view or refers to a view of another type.
    target.tvBindStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_bind_student_num, "field 'tvBindStudentNum'", TextView.class);
    target.tvOptStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_opt_student_num, "field 'tvOptStudentNum'", TextView.class);
    target.llStudentNum = Utils.findRequiredViewAsType(source, R.id.ll_student_num, "field 'llStudentNum'", LinearLayout.class);
    target.tvBindPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_num, "field 'tvBindPhoneNum'", TextView.class);
    target.tvOptPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_opt_phone_num, "field 'tvOptPhoneNum'", TextView.class);
    target.llPhoneNum = Utils.findRequiredViewAsType(source, R.id.ll_phone_num, "field 'llPhoneNum'", LinearLayout.class);
    target.tvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
    target.tvOptWechat = Utils.findRequiredViewAsType(source, R.id.tv_opt_wechat, "field 'tvOptWechat'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.tvBindQq = Utils.findRequiredViewAsType(source, R.id.tv_bind_qq, "field 'tvBindQq'", TextView.class);
    target.tvOptQq = Utils.findRequiredViewAsType(source, R.id.tv_opt_qq, "field 'tvOptQq'", TextView.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindFragment target = this.target;
    // The null target marks bindings already cleared; this is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding object no
    // longer points at the fragment.
    this.target = null;

    target.tvBindStudentNum = null;
    target.tvOptStudentNum = null;
    target.llStudentNum = null;
    target.tvBindPhoneNum = null;
    target.tvOptPhoneNum = null;
    target.llPhoneNum = null;
    target.tvBindWechat = null;
    target.tvOptWechat = null;
    target.llWechat = null;
    target.tvBindQq = null;
    target.tvOptQq = null;
    target.llQq = null;
    target.titleBar = null;
  }
}
