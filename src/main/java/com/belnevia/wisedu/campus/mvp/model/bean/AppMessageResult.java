/*
 * Groups a batch of message changes: ids of deleted messages, new messages, page data and a
 * timestamp. The fields are public and can also be reached through getters and setters.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import java.util.List;

public class AppMessageResult {
    /**
     * Deleted ids are strings while AppMessage.msgId is a long, so matching them needs a
     * conversion.
     */
    public List<String> msgDelIds;
    public List<AppMessage> msgsNew;
    public AppMessageResultPage page;
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public AppMessageResultPage getPage() {
        return page;
    }

    public void setPage(AppMessageResultPage page) {
        this.page = page;
    }

    public List<String> getMsgDelIds() {
        return msgDelIds;
    }

    public void setMsgDelIds(List<String> msgDelIds) {
        this.msgDelIds = msgDelIds;
    }

    public List<AppMessage> getMsgsNew() {
        return msgsNew;
    }

    public void setMsgsNew(List<AppMessage> msgsNew) {
        this.msgsNew = msgsNew;
    }
}
