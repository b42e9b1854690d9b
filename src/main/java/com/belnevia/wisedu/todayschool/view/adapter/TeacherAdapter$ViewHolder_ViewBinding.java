/*
 * Connects the seven view fields of a teacher row holder to their views by id, and later clears
 * them. The constructor runs on the UI thread. It finds each view and casts it to the field's
 * type. unbind nulls every field and may be called only once per binding.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherAdapter.ViewHolder target;

  @UiThread
  public TeacherAdapter$ViewHolder_ViewBinding(TeacherAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type. The quoted field name goes into that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.teacherType = Utils.findRequiredViewAsType(source, R.id.teacher_type, "field 'teacherType'", TextView.class);
    target.tvBan = Utils.findRequiredViewAsType(source, R.id.tvBan, "field 'tvBan'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.cbFocus = Utils.findRequiredViewAsType(source, R.id.cbFocus, "field 'cbFocus'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.teacherType = null;
    target.tvBan = null;
    target.teacherName = null;
    target.ivMsg = null;
    target.ivPhone = null;
    target.cbFocus = null;
  }
}
