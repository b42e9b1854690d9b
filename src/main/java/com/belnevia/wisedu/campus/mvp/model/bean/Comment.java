/*
 * Comment or reply record passed between components as a Parcelable. writeToParcel writes its nine
 * strings in a fixed order, the Parcel constructor reads them back in that order, and CREATOR is
 * how Android rebuilds instances.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论或回复
 */
public class Comment implements Parcelable {
    public String commentId;
    public String freshId;
    public String content;
    public String userId;
    public String userName;
    public String userImg;
    public String replyUserId;//被回复人,为空时是直接评论
    public String replyUserName;
    public String createTime;

    public Comment() {
    }

    /**
     * 读取顺序与writeToParcel的写入顺序一致
     */
    protected Comment(Parcel in) {
        commentId = in.readString();
        freshId = in.readString();
        content = in.readString();
        userId = in.readString();
        userName = in.readString();
        userImg = in.readString();
        replyUserId = in.readString();
        replyUserName = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding it here and in the Parcel constructor at the same position;
        // a mismatch shifts every later value into the wrong field.
        dest.writeString(commentId);
        dest.writeString(freshId);
        dest.writeString(content);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userImg);
        dest.writeString(replyUserId);
        dest.writeString(replyUserName);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried.
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            // Used when arrays are unparcelled; the entries start as null.
            return new Comment[size];
        }
    };
}
