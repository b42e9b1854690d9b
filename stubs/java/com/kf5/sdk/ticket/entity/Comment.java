// Stand-in for com.kf5.sdk.ticket.entity.Comment of the KF5 SDK (not served): one comment of a ticket;
// only the members the app calls.
package com.kf5.sdk.ticket.entity;

import com.kf5.sdk.ticket.adapter.ImageAdapter;

import java.util.List;

public class Comment {

    /** 附件缩略图适配器，列表复用时缓存在评论上 */
    public ImageAdapter imageAdapter;

    private String content;
    private long created_at;
    private int author_id;
    private List<Attachment> attachments;
    private MessageStatus messageStatus = MessageStatus.SUCCESS;

    public Comment(String content, long createdAt, int authorId, List<Attachment> attachments) {
        this.content = content;
        this.created_at = createdAt;
        this.author_id = authorId;
        this.attachments = attachments;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public int getAuthorId() {
        return author_id;
    }

    public List<Attachment> getAttachmentList() {
        return attachments;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }
}
