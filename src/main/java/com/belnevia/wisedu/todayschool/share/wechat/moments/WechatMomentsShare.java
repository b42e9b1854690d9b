/*
 * Shares web pages and videos to WeChat Moments through ShareSDK, using the same WeChat app id and
 * secret as chat sharing and reporting to the listener supplied at construction. The constructor
 * checks for the com.tencent.mm client. Each share method reads the credentials, gives up with a
 * toast if either is empty, registers them for WechatMoments, then sends the share.
 */
package com.belnevia.wisedu.todayschool.share.wechat.moments;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.kf5.sdk.system.utils.ToastUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.widget.utils.AppUtils;
import com.belnevia.wisedu.campus.application.MyApplication;
import com.belnevia.wisedu.todayschool.share.ValidateUtils;

import java.util.HashMap;

public class WechatMomentsShare {

    private PlatformActionListener platformActionListener;

    public WechatMomentsShare(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
        ValidateUtils.isValidClient("com.tencent.mm");
    }

    public void shareWebpager(String url, String title, final String thumbnail) {

        String appid = AppUtils.getMetaString(UIUtils.getContext(), "wx_appid");
        String wx_appsecret = AppUtils.getMetaString(UIUtils.getContext(), "wx_appsecret");

        // TextUtils.isEmpty treats null as empty, so an absent meta-data key also ends the share
        // here.
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(wx_appsecret)) {
            ToastUtil.showToast(MyApplication.getContext(), "暂未开通分享功能");
            return;
        }

        HashMap<String, Object> optionMap = new HashMap<String, Object>();
        optionMap.put("AppId", appid);
        optionMap.put("AppSecret", wx_appsecret);
        optionMap.put("BypassApproval", false);
        optionMap.put("Enable", true);
        // The credentials are registered under WechatMoments.NAME, separately from the chat
        // platform, before the platform is fetched.
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, optionMap);
        Platform wechatfavorite = ShareSDK.getPlatform(WechatMoments.NAME);
        ShareParams sp = new ShareParams();
        sp.setText("我正在看【示例应用】精彩内容，分享给你！");
        sp.setTitle(title);
        sp.setUrl(url);
        // The web-page thumbnail goes to setImagePath, which ShareSDK reads as a local file path,
        // while the video share below passes its image through setImageUrl; callers must supply a
        // path here, not a link.
        sp.setImagePath(thumbnail);
        sp.setShareType(Platform.SHARE_WEBPAGE);

        wechatfavorite.setPlatformActionListener(platformActionListener);
        wechatfavorite.share(sp);
    }

    public void shareVideo(String videoUrl, String imgUrl, String title) {
        String appid = AppUtils.getMetaString(UIUtils.getContext(), "wx_appid");
        String wx_appsecret = AppUtils.getMetaString(UIUtils.getContext(), "wx_appsecret");

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(wx_appsecret)) {
            ToastUtil.showToast(MyApplication.getContext(), "暂未开通分享功能");
            return;
        }

        HashMap<String, Object> optionMap = new HashMap<String, Object>();
        optionMap.put("AppId", appid);
        optionMap.put("AppSecret", wx_appsecret);
        optionMap.put("BypassApproval", false);
        optionMap.put("Enable", true);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, optionMap);

        Platform wechatfavorite = ShareSDK.getPlatform(WechatMoments.NAME);
        ShareParams sp = new ShareParams();
        sp.setText("我正在看【示例应用】精彩内容，分享给你");
        sp.setTitle(title);
        sp.setUrl(videoUrl);
        sp.setImageUrl(imgUrl);
        // SHARE_VIDEO marks the URL as a video address; the rest of the flow matches
        // shareWebpager.
        sp.setShareType(Platform.SHARE_VIDEO);

        wechatfavorite.setPlatformActionListener(platformActionListener);
        wechatfavorite.share(sp);
    }
}
