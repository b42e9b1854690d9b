/*
 * A centered membership-expiry notice with 50% dim. It closes from its confirm button or from a
 * touch outside.
 */
package com.ixsalio.zzxx.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ixsalio.zzxx.R;

/**
 * 会员到期提示
 */
public class MemberExepireTipsDialog extends BaseDialog {

    public MemberExepireTipsDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_member_expire_tips);
        dimAmount(0.5f);
        canceledOnTouchOutside(true);
        gravity(Gravity.CENTER);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
