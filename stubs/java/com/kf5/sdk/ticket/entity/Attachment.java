// Stand-in for com.kf5.sdk.ticket.entity.Attachment of the KF5 SDK (not served): a file attached to a ticket comment.
package com.kf5.sdk.ticket.entity;

public class Attachment {

    private String name;
    private String content_url;

    public Attachment(String name, String contentUrl) {
        this.name = name;
        this.content_url = contentUrl;
    }

    public String getName() {
        return name;
    }

    public String getContentUrl() {
        return content_url;
    }
}
