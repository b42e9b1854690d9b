/*
 * Carries four red-dot counts for the message page modules, one per field. The constructor sets
 * all four at once, and each can be adjusted afterwards through its own setter.
 */
package com.belnevia.wisedu.user.bean.event;

/**
 * 消息页面，各模块红点数目的更新变化
 */
public class MsgRedEvent {

    private int newVisitNum; //访客更新的数目，为0表示没
    private int newFansNum; //粉丝更新的数目，为0表示没
    private int newFaqNum; //问圈(点赞 评论 提问)
    private int newReplyNum; //互动消息数目，包括圈子新消息数目

    /**
     * Argument order is visit, fans, faq, reply; all are plain ints, so swapped arguments still
     * compile and go unnoticed.
     */
    public MsgRedEvent(int newVisitNum, int newFansNum, int newFaqNum, int newReplyNum) {
        this.newVisitNum = newVisitNum;
        this.newFansNum = newFansNum;
        this.newFaqNum = newFaqNum;
        this.newReplyNum = newReplyNum;
    }

    public int getNewFaqNum() {
        return newFaqNum;
    }

    public void setNewFaqNum(int newFaqNum) {
        this.newFaqNum = newFaqNum;
    }

    public int getNewVisitNum() {
        return newVisitNum;
    }

    public void setNewVisitNum(int newVisitNum) {
        this.newVisitNum = newVisitNum;
    }

    public int getNewFansNum() {
        return newFansNum;
    }

    public void setNewFansNum(int newFansNum) {
        this.newFansNum = newFansNum;
    }

    public int getNewReplyNum() {
        return newReplyNum;
    }

    public void setNewReplyNum(int newReplyNum) {
        this.newReplyNum = newReplyNum;
    }
}
