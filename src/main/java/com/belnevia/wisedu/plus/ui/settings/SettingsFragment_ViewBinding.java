/*
 * Connects SettingsFragment's view fields to the inflated layout. The constructor finds each id in
 * the source view and stores it in the matching field, and unbind later sets every one of those
 * fields back to null. Each lookup is required, so a missing id or a view of the wrong type fails
 * construction with an error naming the field. unbind may run once: the target reference is
 * cleared first, so a second call throws IllegalStateException.
 */
package com.belnevia.wisedu.plus.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as released.
     */
    private SettingsFragment target;

    @UiThread
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        target.rlChangeUser = Utils.findRequiredViewAsType(source, R.id.rl_change_user, "field 'rlChangeUser'", RelativeLayout.class);
        target.rlAccountBind = Utils.findRequiredViewAsType(source, R.id.rl_account_bind, "field 'rlAccountBind'", RelativeLayout.class);
        target.rlNewMsgNotice = Utils.findRequiredViewAsType(source, R.id.rl_new_msg_notice, "field 'rlNewMsgNotice'", RelativeLayout.class);
        // newMsgNoticeDivider is typed as a plain View, so only its presence is checked, not its
        // class.
        target.newMsgNoticeDivider = Utils.findRequiredView(source, R.id.new_msg_notice_divider, "field 'newMsgNoticeDivider'");
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.rlChangePassword = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
        target.llNeedLogin = Utils.findRequiredViewAsType(source, R.id.ll_need_login, "field 'llNeedLogin'", LinearLayout.class);
        target.cacheSizeTxt = Utils.findRequiredViewAsType(source, R.id.cacheSizeTxt, "field 'cacheSizeTxt'", TextView.class);
        target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
        target.rlVersionNew = Utils.findRequiredViewAsType(source, R.id.rl_version_new, "field 'rlVersionNew'", TextView.class);
        target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        target.tvCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_collection_title, "field 'tvCollectionTitle'", TextView.class);
        target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any repeat call stop at the check above.
        this.target = null;

        // After this, fields such as cacheSizeTxt read null, which the null check in
        // MyTask.onPostExecute relies on.
        target.rlChangeUser = null;
        target.rlAccountBind = null;
        target.rlNewMsgNotice = null;
        target.newMsgNoticeDivider = null;
        target.tvVersion = null;
        target.rlChangePassword = null;
        target.llNeedLogin = null;
        target.cacheSizeTxt = null;
        target.rlClear = null;
        target.rlVersionNew = null;
        target.rlVersion = null;
        target.tvOrderTitle = null;
        target.rlAbout = null;
        target.tvCollectionTitle = null;
        target.rlLogout = null;
    }
}
