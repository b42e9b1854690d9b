// Stand-in for com.meizu.cloud.pushsdk.handler.MzPushMessage of the Meizu (Flyme) push SDK (not served):
// only the members the app calls and the setters a sender needs.
package com.meizu.cloud.pushsdk.handler;

import java.io.Serializable;

public class MzPushMessage implements Serializable {

    private String content;
    private String selfDefineContentString;

    /** 通知正文 */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** 自定义内容(LeanCloud 推送的 JSON) */
    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(String selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }
}
