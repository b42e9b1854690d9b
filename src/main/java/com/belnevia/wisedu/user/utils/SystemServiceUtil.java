/*
 * Copies plain text to the system clipboard under the label "text", and does nothing if the
 * clipboard service is unavailable.
 */
package com.belnevia.wisedu.user.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 系统服务相关
 */
public class SystemServiceUtil {

    /**
     * 复制文字到剪贴板
     */
    public static void clipBoard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", content));
        }
    }
}
