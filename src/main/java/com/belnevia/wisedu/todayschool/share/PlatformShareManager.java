/*
 * Routes web-page and video share requests to one of four platform share classes, chosen by
 * platform name: QQ Zone, QQ, WeChat friends or WeChat Moments. Every call builds a new share
 * object and passes it the stored listener together with a fixed thumbnail image URL.
 * setPlatformActionListener should be called first, because until then a null listener is passed
 * on. A name matching none of the four makes the call do nothing.
 */
package com.belnevia.wisedu.todayschool.share;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.belnevia.wisedu.todayschool.share.tencent.qq.QQShare;
import com.belnevia.wisedu.todayschool.share.tencent.qzone.QQZoneShare;
import com.belnevia.wisedu.todayschool.share.wechat.friends.WechatShare;
import com.belnevia.wisedu.todayschool.share.wechat.moments.WechatMomentsShare;

public class PlatformShareManager {

    /**
     * This listener is passed to every share object that is created, and it is null until it is
     * set.
     */
    private PlatformActionListener platformActionListener;

    public void setPlatformActionListener(PlatformActionListener platformActionListener){
        this.platformActionListener = platformActionListener;
    }

    /**
     * platName must be non-null, because equals is called on it. site and title are forwarded
     * unchanged.
     */
    public void shareWebPage(String platName, String site, String title){
        // Every platform receives the same thumbnail, which is the third argument in this method.
        String imageUrl = "http://media.example/images/share.png";
        if (platName.equals(QZone.NAME)){
            QQZoneShare qqZoneShare = new QQZoneShare (platformActionListener);
            qqZoneShare.shareWebPager(site, title, imageUrl);
        }else if (platName.equals(QQ.NAME)){
            QQShare qqShare = new QQShare (platformActionListener);
            qqShare.shareWebPager(site, title, imageUrl);
        }else if (platName.equals(Wechat.NAME)){
            WechatShare wechatShare = new WechatShare (platformActionListener);
            wechatShare.shareWebpager(site, title, imageUrl);
        }else if (platName.equals(WechatMoments.NAME)){
            WechatMomentsShare wechatMomentsShare = new WechatMomentsShare (platformActionListener);
            wechatMomentsShare.shareWebpager(site, title, imageUrl);
        }
    }

    /**
     * The video methods take the image URL second and the title third, which is the opposite order
     * from the web-page methods above.
     */
    public void shareVideo(String platName, String site, String title){
        String imageUrl = "http://media.example/images/share.png";
        if (platName.equals(QZone.NAME)){
            QQZoneShare qqZoneShare = new QQZoneShare (platformActionListener);
            // Arguments here are passed as site, imageUrl and title, matching the order these
            // video methods expect.
            qqZoneShare.shareVideo(site, imageUrl, title);
        }else if (platName.equals(QQ.NAME)){
            QQShare qqShare = new QQShare (platformActionListener);
            qqShare.shareVideo(site, imageUrl, title);
        }else if (platName.equals(Wechat.NAME)){
            WechatShare wechatShare = new WechatShare (platformActionListener);
            wechatShare.shareVideo(site, imageUrl, title);
        }else if (platName.equals(WechatMoments.NAME)){
            WechatMomentsShare wechatMomentsShare = new WechatMomentsShare (platformActionListener);
            wechatMomentsShare.shareVideo(site, imageUrl, title);
        }
    }
}
