/*
 * Shares a URL and title to WeChat, WeChat Moments, QQ or Qzone through the share SDK, or copies
 * it to the clipboard. share shows the panel dialog and routes each button to shareTo. shareTo can
 * also be called directly; it picks video or web-page sharing by type and reports the outcome with
 * a toast.
 */
package com.belnevia.wisedu.plus.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.todayschool.share.PlatformShareManager;
import com.belnevia.wisedu.user.widget.DialogUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享：弹出分享面板，按所选平台分享链接或视频
 */
public class ShareUtils {
    /**
     * 分享网页链接
     */
    public static final int LINK = 1;
    /**
     * 分享视频
     */
    public static final int VIDEO = 2;

    public static void share(final Activity activity, final String url, final String title, final int type) {
        // A one-element array is used because the listener is built before the dialog exists. Its
        // doShare needs the dialog that getShareDialog returns in order to dismiss it.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = DialogUtils.getShareDialog(activity, new DialogUtils.OnShareBtnClickListener() {
            @Override
            public void onWechatShare() {
                doShare(Wechat.NAME);
            }

            @Override
            public void onWechatFriendShare() {
                doShare(WechatMoments.NAME);
            }

            @Override
            public void onQQShare() {
                doShare(QQ.NAME);
            }

            @Override
            public void onQQZoneShare() {
                doShare(QZone.NAME);
            }

            @Override
            public void onCopyLink() {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The title becomes the clip label and the URL becomes the copied text. The panel
                // stays open after copying.
                clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
                UIUtils.showToastSafe("链接已复制");
            }

            private void doShare(String platName) {
                // The share is started before the panel is dismissed.
                shareTo(platName, url, title, type);
                dialog[0].dismiss();
            }
        });
        dialog[0].show();
    }

    /**
     * 不弹分享面板，直接分享到platName平台
     */
    public static void shareTo(String platName, String url, String title, int type) {
        // Each call creates a new manager with its own listener for the result toasts.
        PlatformShareManager shareManager = new PlatformShareManager();
        shareManager.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                UIUtils.showToastSafe("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                UIUtils.showToastSafe("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                UIUtils.showToastSafe("取消分享");
            }
        });
        // Only VIDEO takes the video path. LINK, or any other value, shares a web page.
        if (type == VIDEO) {
            shareManager.shareVideo(platName, url, title);
        } else {
            shareManager.shareWebPage(platName, url, title);
        }
    }
}
