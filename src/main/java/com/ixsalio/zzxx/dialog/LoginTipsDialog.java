/*
 * A centered login prompt with 50% dim. The go-to-login button runs the optional onLogin callback
 * and then dismisses the dialog; cancel only dismisses it.
 */
package com.ixsalio.zzxx.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ixsalio.zzxx.R;

/**
 * 登录提示
 */
public class LoginTipsDialog extends BaseDialog {

    /**
     * Optional. When it is null, the login button only closes the dialog.
     */
    private onLoginDialog onLoginDialog;

    public LoginTipsDialog(Context context) {
        super(context);
        // Must run before the findViewById calls below, because both buttons live in this layout.
        contentView(R.layout.dialog_login_tips);
        dimAmount(0.5f);
        gravity(Gravity.CENTER);
        findViewById(R.id.btn_go_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                if (onLoginDialog != null) {
                    onLoginDialog.onLogin();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnLoginDialog(onLoginDialog onLoginDialog) {
        this.onLoginDialog = onLoginDialog;
    }

    public interface onLoginDialog {
        void onLogin();
    }
}
