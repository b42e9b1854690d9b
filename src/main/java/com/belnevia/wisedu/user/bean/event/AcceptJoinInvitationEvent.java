/*
 * Carries the user id of the invited person who accepted a join invitation, set by the constructor
 * and replaceable later.
 */
package com.belnevia.wisedu.user.bean.event;

public class AcceptJoinInvitationEvent {


    private String expandUserId;//被邀请人的用户id

    public AcceptJoinInvitationEvent(String expandUserId) {
        this.expandUserId = expandUserId;
    }

    public String getExpandUserId() {
        return expandUserId;
    }

    public void setExpandUserId(String expandUserId) {
        this.expandUserId = expandUserId;
    }
}
