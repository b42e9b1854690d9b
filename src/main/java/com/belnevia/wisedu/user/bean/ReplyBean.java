/*
 * Holds one reply record: message ids and types, the main message and its delete type, the user
 * and circle ids, time as text and as a number, content with image urls, the operating user, and
 * the op* fields for the action taken.
 */
package com.belnevia.wisedu.user.bean;

import com.belnevia.wisedu.plus.model.UserComplete;

public class ReplyBean {
    public String msgId;
    public String msgDelType;
    public String msgType;
    public String mainMsgId;
    public String mainMsgDelType;
    public String cUserId;
    public String circleId;
    public boolean isNew;
    public String cTime;
    public long timeValue;
    public String content;
    public String imgUrls;
    public UserComplete opUser;
    public String opType;
    public String opContent;
    public String opImgUrls;
    public String opTime;
    public String opMsgId;
    public String isDelete;
    /**
     * Unlike the public fields above, these three are private with accessors, and each defaults to
     * false or 0 until set.
     */
    private boolean isConsultVideo;
    private boolean isSmallVideo;
    private int num;

    public boolean isConsultVideo() {
        return isConsultVideo;
    }

    public void setConsultVideo(boolean consultVideo) {
        isConsultVideo = consultVideo;
    }

    public boolean isSmallVideo() {
        return isSmallVideo;
    }

    public void setSmallVideo(boolean smallVideo) {
        isSmallVideo = smallVideo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
