/*
 * Holds three strings for a pushed message: a jump URL, a message id and a type name. Each is set
 * and read through plain accessors with no checks, so any of them may be null.
 */
package com.ixsalio.http.model;

public class HuaWeiPushBean {

    private String jumpUrl;
    private String msgId;
    private String typeName;//消息类型 ：群发 转发 电话等

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
