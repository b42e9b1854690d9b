/*
 * Bundles a commented resource id, a message id and a reply user id as a Parcelable value.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveComment implements Parcelable {
  public String mediaId; // 被评论的资源id
  public long msgId;
  public String replyUserId;

  public LeaveComment(String mediaId, long msgId , String replyUserId) {
    this.mediaId = mediaId;
    this.msgId = msgId;
    this.replyUserId = replyUserId;
  }

  public LeaveComment(Parcel in) {
    mediaId = in.readString();
    msgId = in.readLong();
    replyUserId = in.readString();
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Order must match the Parcel constructor (string, long, string); changing one side alone
    // would misread every later field.
    parcel.writeString(mediaId);
    parcel.writeLong(msgId);
    parcel.writeString(replyUserId);
  }

  public static final Parcelable.Creator<LeaveComment> CREATOR
          = new Parcelable.Creator<LeaveComment>() {
    public LeaveComment createFromParcel(Parcel in) {
      return new LeaveComment(in);
    }

    public LeaveComment[] newArray(int size) {
      return new LeaveComment[size];
    }
  };
}
