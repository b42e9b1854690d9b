/*
 * Parcelable description of a user in a like list: ids, name, images, gender, role, alias and
 * avatar, all as strings. It parcels all nine strings in one fixed order. getId prefers id and
 * falls back to userId.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LikeUser implements Parcelable {
    public String id;
    public String name;
    public String img;
    public String backgroundImg;
    public String gender;
    public String userRole;
    public String alias;//名字首字母
    public String userId;
    public String avatar;

    public LikeUser() {

    }

    /**
     * Reads the nine strings in the same order writeToParcel writes them; the order must stay in
     * step with that method.
     */
    public LikeUser(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
        backgroundImg = in.readString();
        gender = in.readString();
        userRole = in.readString();
        alias = in.readString();
        userId = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(img);
        parcel.writeString(backgroundImg);
        parcel.writeString(gender);
        parcel.writeString(userRole);
        parcel.writeString(alias);
        parcel.writeString(userId);
        parcel.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LikeUser> CREATOR = new Creator<LikeUser>() {
        @Override
        public LikeUser createFromParcel(Parcel in) {
            return new LikeUser(in);
        }

        @Override
        public LikeUser[] newArray(int size) {
            return new LikeUser[size];
        }
    };

    /**
     * When id is null or empty and userId is not, copies userId into id and keeps it there. Later
     * calls return that stored value even if userId changes afterwards.
     */
    public String getId() {
        if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(userId))
            id = userId;
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
