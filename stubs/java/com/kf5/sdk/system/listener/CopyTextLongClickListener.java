// Stand-in for com.kf5.sdk.system.listener.CopyTextLongClickListener of the KF5 SDK (not served).
package com.kf5.sdk.system.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.kf5.sdk.system.utils.ToastUtil;

/** 长按把文字复制到剪贴板 */
public class CopyTextLongClickListener implements View.OnLongClickListener {

    private final Context context;
    private final String text;

    public CopyTextLongClickListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtil.showToast(context, "已复制");
        }
        return true;
    }
}
