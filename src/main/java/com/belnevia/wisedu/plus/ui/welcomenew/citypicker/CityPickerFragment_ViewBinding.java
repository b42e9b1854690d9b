/*
 * Connects CityPickerFragment's bound view fields to the views in its layout and releases them
 * again. The constructor looks up each view by id in source and stores it, cast to the field's
 * type, in the target's field; unbind sets each of those fields back to null. The object holds the
 * fragment only until unbind, so a second unbind call finds no target and throws.
 */
package com.belnevia.wisedu.plus.ui.welcomenew.citypicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.chooseSchool.SideBar;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.widget.IconCenterEditText;

public class CityPickerFragment_ViewBinding implements Unbinder {
  private CityPickerFragment target;

  @UiThread
  public CityPickerFragment_ViewBinding(CityPickerFragment target, View source) {
    this.target = target;

    // Each lookup is given the field name for its error message, so a missing or wrongly typed
    // view fails here rather than at first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", IconCenterEditText.class);
    target.searchEditCancel = Utils.findRequiredViewAsType(source, R.id.searchEditCancel, "field 'searchEditCancel'", TextView.class);
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    target.schoolListView = Utils.findRequiredViewAsType(source, R.id.schoolListView, "field 'schoolListView'", ListView.class);
    target.ivNoResult = Utils.findRequiredViewAsType(source, R.id.iv_no_result, "field 'ivNoResult'", ImageView.class);
    target.rlNotResultTxt = Utils.findRequiredViewAsType(source, R.id.rl_not_result_txt, "field 'rlNotResultTxt'", TextView.class);
    target.rlNotResult = Utils.findRequiredViewAsType(source, R.id.rl_not_result, "field 'rlNotResult'", RelativeLayout.class);
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes the check above reject any repeat call.
    this.target = null;

    // Clears only the fields set in the constructor; headerView and the other plain fields are
    // left as they are.
    target.titleBar = null;
    target.searchEdit = null;
    target.searchEditCancel = null;
    target.searchLinear = null;
    target.schoolListView = null;
    target.ivNoResult = null;
    target.rlNotResultTxt = null;
    target.rlNotResult = null;
    target.tvTopTip = null;
    target.dialog = null;
    target.sidebar = null;
  }
}
