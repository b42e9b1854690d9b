/*
 * Holds a mentioned user's id and name, and is Parcelable so it can travel in Intents or Bundles.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 被@的用户
 */
public class AtPeople implements Parcelable {
    private String userId;
    private String userName;

    public AtPeople() {
    }

    /**
     * Reads must follow writeToParcel's order, userId then userName; changing only one side swaps
     * the two values.
     */
    protected AtPeople(Parcel in) {
        userId = in.readString();
        userName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public static final Creator<AtPeople> CREATOR = new Creator<AtPeople>() {
        @Override
        public AtPeople createFromParcel(Parcel in) {
            return new AtPeople(in);
        }

        @Override
        public AtPeople[] newArray(int size) {
            return new AtPeople[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
