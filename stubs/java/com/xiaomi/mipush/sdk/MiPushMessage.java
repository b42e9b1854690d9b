// Stand-in for com.xiaomi.mipush.sdk.MiPushMessage of the Xiaomi push SDK (not served): the message
// carried to the push receiver; only the members the app calls and the setter a sender needs.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String content;

    /** 消息内容(LeanCloud 推送的 JSON) */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
