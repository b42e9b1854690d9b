/*
 * Tells listeners whether an item was added to or removed from the blacklist.
 */
package com.belnevia.wisedu.user.bean.event;

/**
 * 曝光是加入还是解除黑名单，刷新列表
 */
public class DoBlackListEvent {
    public static final int JOIN_LIST = 1; //加入黑名单
    public static final int REMOVE_LIST = 2; //移除黑名单

    /**
     * Meant to hold JOIN_LIST or REMOVE_LIST, but the constructor stores any int without checking.
     */
    private int doType;

    public DoBlackListEvent(int doType) {
        this.doType = doType;
    }

    public int getDoType() {
        return doType;
    }

    public void setDoType(int doType) {
        this.doType = doType;
    }
}
