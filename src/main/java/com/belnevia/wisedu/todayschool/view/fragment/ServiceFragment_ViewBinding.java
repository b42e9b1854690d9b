/*
 * Binds the view fields of a ServiceFragment to views in its inflated layout, and later releases
 * them. The constructor looks up sixteen views by id through Butter Knife's findRequiredViewAsType
 * and stores each in the matching fragment field. unbind() clears the stored target and sets every
 * one of those fields back to null. The binding must be constructed once with the fragment's root
 * view, and unbind() may succeed only once.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.widget.IconCenterEditText;
import com.belnevia.wisedu.widget.draggridview.view.DragGridView;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views; it becomes null after unbind(), which is how a second
   * unbind() is detected.
   */
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in Butter Knife's error message. A missing id, or
    // a view of a different class, makes the lookup throw, so the layout must contain all sixteen
    // ids.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvAppEdit = Utils.findRequiredViewAsType(source, R.id.tv_app_edit, "field 'tvAppEdit'", TextView.class);
    target.tvMyService = Utils.findRequiredViewAsType(source, R.id.tv_my_service, "field 'tvMyService'", TextView.class);
    target.favAppDragGridView = Utils.findRequiredViewAsType(source, R.id.my_app_drag_grid_view, "field 'favAppDragGridView'", DragGridView.class);
    target.llServiceCategoryContainer = Utils.findRequiredViewAsType(source, R.id.ll_service_category_container, "field 'llServiceCategoryContainer'", LinearLayout.class);
    target.tvNoApp = Utils.findRequiredViewAsType(source, R.id.tv_click_to_add_app, "field 'tvNoApp'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.llNoApp = Utils.findRequiredViewAsType(source, R.id.ll_no_app, "field 'llNoApp'", LinearLayout.class);
    target.tvNoAppTrying = Utils.findRequiredViewAsType(source, R.id.tv_no_app_trying, "field 'tvNoAppTrying'", TextView.class);
    target.llSearchShow = Utils.findRequiredViewAsType(source, R.id.ll_search_show, "field 'llSearchShow'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", IconCenterEditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.llSearchCategoryContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_category_container, "field 'llSearchCategoryContainer'", LinearLayout.class);
    target.llEmptySearch = Utils.findRequiredViewAsType(source, R.id.ll_empty_search, "field 'llEmptySearch'", LinearLayout.class);
    target.llSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_container, "field 'llSearchContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field before clearing anything makes a
    // repeated call hit the exception instead of clearing again.
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the fragment no longer holds its old view hierarchy
    // after the view is destroyed.
    target.rlTitleBar = null;
    target.tvAppEdit = null;
    target.tvMyService = null;
    target.favAppDragGridView = null;
    target.llServiceCategoryContainer = null;
    target.tvNoApp = null;
    target.llContainer = null;
    target.refresh = null;
    target.llNoApp = null;
    target.tvNoAppTrying = null;
    target.llSearchShow = null;
    target.etSearch = null;
    target.tvSearchCancel = null;
    target.llSearchCategoryContainer = null;
    target.llEmptySearch = null;
    target.llSearchContainer = null;
  }
}
