/*
 * Models one app message that can be passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle fields in the same order, and each nullable Long time
 * is preceded by a presence byte. The display helpers pick the subject first and otherwise fall
 * back to the message type description, in one case followed by the HTML-stripped content.
 * getContent and getIsHandledDesc turn null or empty values into an empty string.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

public class AppMessage implements Parcelable {
    private String appId;
    private String content;
    //是否处理消息 请假申请使用 可使用相关状态值
    private boolean isHandled;
    //和isHandled是对应的desc isHandled='2' 已撤销 isHandledDesc = '已撤销'
    private String isHandledDesc;
    //0:未读，1已读
    private int isRead;
    private boolean isTop;
    private String mobileUrl;
    private long msgId;
    private String msgTypeColor;
    private String msgTypeDesc;
    private String msgTypeIcon;
    private String pcUrl;
    /**
     * Boxed so a missing time can be told apart from zero; see the presence byte in the parcel
     * methods.
     */
    private Long sendTime;
    private String senderId;
    private String senderName;
    // 0 未使用, 1 已完成
    private int status;
    private String subject;
    private String tagId;
    private String tagName;
    private Long updateTime;
    private String urlDesc;

    /**
     * Returns subject when it is non-empty, otherwise builds 【type】text. Example: with subject
     * empty, msgTypeDesc 通知 and content <b>Hi</b>, the result is 【通知】Hi.
     */
    public String getSubjectThenTypeWithContent() {
        if (!TextUtils.isEmpty(subject)) {
            return subject;
        }
        // Null content is replaced in the field itself, so the object changes and a later parcel
        // writes an empty string rather than null.
        if (content == null) {
            content = "";
        }
        // fromHtml strips tags and decodes entities before the type label is prefixed.
        return "【" + this.msgTypeDesc + "】" + Html.fromHtml(content).toString();
    }

    /**
     * Follows the same subject-first rule without content; the result is null when subject is
     * empty and msgTypeDesc is unset.
     */
    public String getSubjectThenDesc() {
        if (!TextUtils.isEmpty(subject)) {
            return subject;
        }
        return msgTypeDesc;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method but not the other shifts every later read.
     */
    protected AppMessage(Parcel in) {
        appId = in.readString();
        content = in.readString();
        // Booleans travel as one byte, and any nonzero value means true.
        isHandled = in.readByte() != 0;
        isHandledDesc = in.readString();
        isRead = in.readInt();
        isTop = in.readByte() != 0;
        mobileUrl = in.readString();
        msgId = in.readLong();
        msgTypeColor = in.readString();
        msgTypeDesc = in.readString();
        msgTypeIcon = in.readString();
        pcUrl = in.readString();
        // A zero byte means writeToParcel saw a null sendTime and wrote no long after it.
        if (in.readByte() == 0) {
            sendTime = null;
        } else {
            sendTime = in.readLong();
        }
        senderId = in.readString();
        senderName = in.readString();
        status = in.readInt();
        subject = in.readString();
        tagId = in.readString();
        tagName = in.readString();
        if (in.readByte() == 0) {
            updateTime = null;
        } else {
            updateTime = in.readLong();
        }
        urlDesc = in.readString();
    }

    /**
     * This write order is the contract with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(content);
        dest.writeByte((byte) (isHandled ? 1 : 0));
        dest.writeString(isHandledDesc);
        dest.writeInt(isRead);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeString(mobileUrl);
        dest.writeLong(msgId);
        dest.writeString(msgTypeColor);
        dest.writeString(msgTypeDesc);
        dest.writeString(msgTypeIcon);
        dest.writeString(pcUrl);
        // Writes 1 and then the value, or just 0 for null, because Parcel has no nullable long.
        if (sendTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sendTime);
        }
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeInt(status);
        dest.writeString(subject);
        dest.writeString(tagId);
        dest.writeString(tagName);
        if (updateTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(updateTime);
        }
        dest.writeString(urlDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Android framework to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AppMessage> CREATOR = new Creator<AppMessage>() {
        @Override
        public AppMessage createFromParcel(Parcel in) {
            return new AppMessage(in);
        }

        @Override
        public AppMessage[] newArray(int size) {
            return new AppMessage[size];
        }
    };

    public AppMessage() {
    }

    
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns an empty string instead of null or empty content, so callers need no null check.
     */
    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIsHandled() {
        return isHandled;
    }

    public void setIsHandled(boolean isHandled) {
        this.isHandled = isHandled;
    }

    /**
     * Follows the same null-to-empty rule as getContent.
     */
    public String getIsHandledDesc() {
        if (TextUtils.isEmpty(isHandledDesc)) {
            return "";
        }
        return isHandledDesc;
    }

    public void setIsHandledDesc(String isHandledDesc) {
        this.isHandledDesc = isHandledDesc;
    }

    /**
     * Per the field note, 0 means unread and 1 means read.
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMsgTypeColor() {
        return msgTypeColor;
    }

    public void setMsgTypeColor(String msgTypeColor) {
        this.msgTypeColor = msgTypeColor;
    }

    public String getMsgTypeDesc() {
        return msgTypeDesc;
    }

    public void setMsgTypeDesc(String msgTypeDesc) {
        this.msgTypeDesc = msgTypeDesc;
    }

    public String getMsgTypeIcon() {
        return msgTypeIcon;
    }

    public void setMsgTypeIcon(String msgTypeIcon) {
        this.msgTypeIcon = msgTypeIcon;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    /**
     * May return null, and unboxing that into a long throws NullPointerException.
     */
    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Per the field note, 0 means unused and 1 means done.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubject() {


        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrlDesc() {
        return urlDesc;
    }

    public void setUrlDesc(String urlDesc) {
        this.urlDesc = urlDesc;
    }
}
