/*
 * Shares a web page to QQ via ShareSDK and reports the result to the listener passed in at
 * construction. The constructor hands the QQ-related package names to ValidateUtils.isValidClient.
 * shareWebPager reads the app id and key from meta-data, registers them with ShareSDK and then
 * sends the share. Video sharing only shows a toast.
 */
package com.belnevia.wisedu.todayschool.share.tencent.qq;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.kf5.sdk.system.utils.ToastUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.widget.utils.AppUtils;
import com.belnevia.wisedu.campus.application.MyApplication;
import com.belnevia.wisedu.todayschool.share.ValidateUtils;

import java.util.HashMap;

public class QQShare {

    private PlatformActionListener platformActionListener;

    public QQShare(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
        String[] pks = new String[]{"com.tencent.mobileqq", "com.tencent.mobileqqi",
                "com.tencent.qqlite", "com.tencent.minihd.qq",
                "com.tencent.tim"
        };
        ValidateUtils.isValidClient(pks);
    }

    public void shareWebPager(String url, String title,
                              final String thumbnail) {
        String appid = AppUtils.getMetaString(UIUtils.getContext(), "qqAppId");
        String qq_appkey = AppUtils.getMetaString(UIUtils.getContext(), "qqAppKey");

        // TextUtils.isEmpty is true for null and for empty strings, so a missing entry ends here
        // with a toast and ShareSDK is never called.
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(qq_appkey)) {
            ToastUtil.showToast(MyApplication.getContext(), "暂未开通分享功能");
            return;
        }

        HashMap<String, Object> optionMap = new HashMap<String, Object>();
        optionMap.put("AppId", appid);
        optionMap.put("AppKey", qq_appkey);

        // Credentials are registered before getPlatform so the platform object used below shares
        // under this id and key.
        ShareSDK.setPlatformDevInfo(QQ.NAME, optionMap);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        ShareParams sp = new ShareParams();
        sp.setText("我正在看【示例应用】精彩内容，分享给你！");
        sp.setTitle(title);
        // QQ gets the page link only as the title URL; no plain URL is set.
        sp.setTitleUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);

        qq.setPlatformActionListener(platformActionListener);
        qq.share(sp);
    }

    public void shareVideo(String url, String thumbnail, String title) {
        ToastUtil.showToast(MyApplication.getContext(), "QQ不支持分享视频。");
    }

}
