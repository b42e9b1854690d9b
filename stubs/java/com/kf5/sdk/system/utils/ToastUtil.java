// Stand-in for com.kf5.sdk.system.utils.ToastUtil of the KF5 SDK (not served): only the member the app calls.
package com.kf5.sdk.system.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /** 短时间显示一条提示 */
    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(),
                message, Toast.LENGTH_SHORT).show();
    }
}
