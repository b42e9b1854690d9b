/*
 * Describes a recommended post shared in a private chat: ids, links, text and a type code, with
 * hasVideo deciding whether a video marker applies. The all-argument constructor URI-encodes four
 * text fields (link name, sender name, title, summary), and their getters decode them, so stored
 * values stay encoded while callers see plain text. The setters for those four fields store their
 * argument unchanged, yet it is still decoded on read, so a set value containing percent escapes
 * comes back altered.
 */
package com.belnevia.wisedu.plus.model;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 私聊分享推荐消息实体
 */

public class SharePrivateMsg {

    //普通推荐
    public static final int TYPE_FRESH = 0;
    //热门推荐
    public static final int TYPE_INFO = 1;
    //视频
    public static final int TYPE_FRESH_VIDEO = 2;
    //短视频
    public static final int TYPE_FRESH_SHORT_VIDEO = 3;
    //分享链接
    public static final int TYPE_LINK = 4;
    //资讯视频
    public static final int TYPE_INFO_VIDEO = 5;
    //今日淘
    public static final int TYPE_TODAY_TAO = 6;
    //短视频制作专栏
    public static final int TYPE_MAKER = 7;

    //推荐帖子id
    private String freshId;
    //部分推荐帖子标题
    private String title;
    //发帖人分享链接帖子时的链接自定义说明
    private String linkCircleName;
    //封面图片
    private String img;
    //具体跳转链接
    private String url;
    //帖子内容
    private String summary;
    //发帖人
    private String fromName;
    //推荐帖子类型
    private int type;

    /**
     * When true, hasVideo reports a video even for types that are not video types.
     */
    private boolean isShowVideoIcon;


    public SharePrivateMsg() {
    }

    public SharePrivateMsg(String freshId, String title, String linkCircleName, String img, String url, String summary, String fromName, int type, boolean isShowVideoIcon) {
        this.freshId = freshId;
        this.img = img;
        this.url = url;
        // Uri.encode percent-escapes spaces, non-ASCII and reserved characters (a space becomes
        // %20), so the stored text is ASCII. freshId, img and url are stored as given.
        this.linkCircleName = Uri.encode(linkCircleName);
        this.fromName = Uri.encode(fromName);
        this.title = Uri.encode(title);
        this.summary = Uri.encode(summary);
        this.type = type;
        this.isShowVideoIcon = isShowVideoIcon;
    }

    /**
     * True for TYPE_FRESH_VIDEO, TYPE_FRESH_SHORT_VIDEO and TYPE_INFO_VIDEO, and for any type when
     * isShowVideoIcon is set. TYPE_MAKER, for example, returns true only through that flag.
     */
    public boolean hasVideo() {
        return (
                type == TYPE_FRESH_VIDEO ||
                        type == TYPE_FRESH_SHORT_VIDEO ||
                        type == TYPE_INFO_VIDEO ||
                        isShowVideoIcon);
    }

    public boolean isShowVideoIcon() {
        return isShowVideoIcon;
    }

    public void setShowVideoIcon(boolean showVideoIcon) {
        isShowVideoIcon = showVideoIcon;
    }

    public String getFreshId() {
        return freshId;
    }

    public void setFreshId(String freshId) {
        this.freshId = freshId;
    }

    public String getTitle() {
        // Null or empty values are returned as they are, without decoding. Otherwise the stored
        // encoded text is decoded back, so "a%20b" becomes "a b".
        return TextUtils.isEmpty(title) ? title : Uri.decode(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkCircleName() {
        // Decodes in the same way as getTitle.
        return TextUtils.isEmpty(linkCircleName) ? linkCircleName : Uri.decode(linkCircleName);
    }

    public void setLinkCircleName(String linkCircleName) {
        this.linkCircleName = linkCircleName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSummary() {
        // Same empty check and decoding as getTitle, so the summary set by the all-argument
        // constructor comes back as the original text.
        return TextUtils.isEmpty(summary) ? summary : Uri.decode(summary);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFromName() {
        // Same empty check and decoding as getTitle.
        return TextUtils.isEmpty(fromName) ? fromName : Uri.decode(fromName);
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
