/*
 * Shares a web page to QZone via ShareSDK, reusing the QQ app id and key from meta-data and
 * reporting the outcome to the listener given at construction. The constructor runs the same QQ
 * package client check as the QQ sharer. Video sharing is refused with a toast.
 */
package com.belnevia.wisedu.todayschool.share.tencent.qzone;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.kf5.sdk.system.utils.ToastUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.widget.utils.AppUtils;
import com.belnevia.wisedu.campus.application.MyApplication;
import com.belnevia.wisedu.todayschool.share.ValidateUtils;

import java.util.HashMap;

public class QQZoneShare {

    private PlatformActionListener platformActionListener;

    public QQZoneShare(PlatformActionListener platformActionListener) {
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

        // A null or empty id or key stops the share with a toast before anything is registered
        // with ShareSDK.
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(qq_appkey)) {
            ToastUtil.showToast(MyApplication.getContext(), "暂未开通分享功能");
            return;
        }

        HashMap<String, Object> optionMap = new HashMap<String, Object>();
        optionMap.put("AppId", appid);
        optionMap.put("AppKey", qq_appkey);

        // Registering the QZone credentials first means getPlatform below returns a platform
        // configured with them.
        ShareSDK.setPlatformDevInfo(QZone.NAME, optionMap);

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        ShareParams sp = new ShareParams();
        sp.setText("我正在看【示例应用】精彩内容，分享给你！");
        sp.setTitle(title);
        // The link is set both as URL and as title URL, and the thumbnail as image URL, unlike the
        // QQ share, which sends only the title URL.
        sp.setUrl(url);
        sp.setTitleUrl(url);
        sp.setImageUrl(thumbnail);
        qzone.setPlatformActionListener(platformActionListener);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        qzone.share(sp);
    }

    public void shareVideo(String url, String thumbnail, String title) {
        ToastUtil.showToast(MyApplication.getContext(), "QQ空间不支持分享视频。");
    }

}
