/*
 * Holds a push message's int type, type name and jump URL, with getters only. An absent type reads
 * as 0.
 */
package com.ixsalio.http.model;

/**
 * 推送消息内容
 */
public class XgPushBean {

    private int type;
    private String typeName;
    private String jumpUrl;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
