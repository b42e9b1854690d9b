/*
 * Serializable carrier for the fields of one push payload. `PushUtil.processCustomMessage` fills
 * it from JSON through fastjson and the setters. `PushUtil.jumpFromNotifacation` reads the type,
 * source, link and fresh-id fields to decide which screen to open.
 */
package com.belnevia.wisedu.receiver;

import java.io.Serializable;

public class JPushBean implements Serializable{

    /**
     * Compared in PushUtil against "CONSULT", "LINK" and "FRESH"; any other value leads to no
     * navigation.
     */
    private String noticeType;
    private String custom;
    /**
     * Passed to ConsultDetailActivity as the "fresh_id" extra when the type is CONSULT.
     */
    private String freshId;

    /**
     * Copied into the "newFeed" extra of the top-navigation broadcast.
     */
    private String newFeed;

    /**
     * Becomes the "message_url" extra for HomeActivity on a LINK push.
     */
    private String linkUrl;

    private String pushId;

    /**
     * Copied into the "userId" extra of the top-navigation broadcast.
     */
    private String userId;

    /**
     * A LINK push opens the message center only when this equals "messageCenter".
     */
    private String source;





    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getFreshId() {
        return freshId;
    }

    public void setFreshId(String freshId) {
        this.freshId = freshId;
    }

    public String getNewFeed() {
        return newFeed;
    }

    public void setNewFeed(String newFeed) {
        this.newFeed = newFeed;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
