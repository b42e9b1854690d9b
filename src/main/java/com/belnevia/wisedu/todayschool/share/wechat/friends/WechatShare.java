/*
 * Shares web pages and videos to WeChat chats via ShareSDK, reporting results to the listener
 * given at construction. The constructor checks the com.tencent.mm client through ValidateUtils.
 * Both share methods follow the same steps: read the WeChat app id and secret from meta-data, stop
 * with a toast if either is empty, register them with ShareSDK, then build share params and call
 * share. They differ only in share type and text.
 */
package com.belnevia.wisedu.todayschool.share.wechat.friends;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.kf5.sdk.system.utils.ToastUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.widget.utils.AppUtils;
import com.belnevia.wisedu.campus.application.MyApplication;
import com.belnevia.wisedu.todayschool.share.ValidateUtils;

import java.util.HashMap;

public class WechatShare {

    private PlatformActionListener platformActionListener;

    public WechatShare(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
        ValidateUtils.isValidClient("com.tencent.mm");
    }

    public void shareWebpager(String url, String title, final String thumbnail) {

        String appid = AppUtils.getMetaString(UIUtils.getContext(), "wx_appid");
        String wx_appsecret = AppUtils.getMetaString(UIUtils.getContext(), "wx_appsecret");

        // Both values must be non-empty; a null or empty value for either one ends the call with a
        // toast and nothing reaches ShareSDK.
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(wx_appsecret)) {
            ToastUtil.showToast(MyApplication.getContext(), "暂未开通分享功能");
            return;
        }

        HashMap<String, Object> optionMap = new HashMap<String, Object>();
        optionMap.put("AppId", appid);
        optionMap.put("AppSecret", wx_appsecret);
        optionMap.put("BypassApproval", false);
        optionMap.put("Enable", true);
        ShareSDK.setPlatformDevInfo(Wechat.NAME, optionMap);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        ShareParams sp = new ShareParams();
        sp.setText("我正在看【示例应用】精彩内容，分享给你！");
        sp.setTitle(title);
        sp.setUrl(url);
        sp.setImageUrl(thumbnail);
        sp.setShareType(Platform.SHARE_WEBPAGE);

        wechat.setPlatformActionListener(platformActionListener);
        wechat.share(sp);
    }


    /**
     * Same flow as shareWebpager, except that the video address goes in as the URL, the cover
     * image as image URL, and the share type is SHARE_VIDEO.
     */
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
        // Credentials are re-registered on each call before getPlatform, so this method does not
        // depend on shareWebpager having run first.
        ShareSDK.setPlatformDevInfo(Wechat.NAME, optionMap);

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        ShareParams sp = new ShareParams();
        sp.setText("我正在看【示例应用】精彩内容，分享给你");
        sp.setTitle(title);
        sp.setUrl(videoUrl);
        sp.setImageUrl(imgUrl);
        sp.setShareType(Platform.SHARE_VIDEO);

        wechat.setPlatformActionListener(platformActionListener);
        wechat.share(sp);
    }


}
