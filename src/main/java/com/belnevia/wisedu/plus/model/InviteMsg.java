/*
 * Public-field bean for an invitation: tribe id, name and image, plus inviter id and name.
 */
package com.belnevia.wisedu.plus.model;

/**
 * 群（部落）邀请消息，类型 tribeInvitation
 */
public class InviteMsg {
    public String tribeId;
    public String tribeName;
    public String tribeImg;
    public String inviterId;
    public String inviterName;
}
