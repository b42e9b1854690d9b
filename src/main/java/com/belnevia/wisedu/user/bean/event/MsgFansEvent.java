/*
 * Bundles a count of new visitors with the list of new fans so that latest and unread figures can
 * be updated together.
 */
package com.belnevia.wisedu.user.bean.event;

import com.belnevia.wisedu.plus.model.UserComplete;

import java.util.List;

/**
 * 更新最新与未读数的事件
 */
public class MsgFansEvent {

    private int visitNum;

    private List<UserComplete> newFansList;

    /**
     * The newVisitorNum argument lands in visitNum; the list reference is stored as given, so a
     * null list or later changes to it reach every reader.
     */
    public MsgFansEvent(int newVisitorNum, List<UserComplete> newFansList) {
        this.visitNum = newVisitorNum;
        this.newFansList = newFansList;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public List<UserComplete> getNewFansList() {
        return newFansList;
    }

    public void setNewFansList(List<UserComplete> newFansList) {
        this.newFansList = newFansList;
    }
}
