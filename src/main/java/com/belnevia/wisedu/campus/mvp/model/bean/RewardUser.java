/*
 * Record of a user who rewarded a post, carried as a Parcelable. id, name and alias are written
 * and read back in the same order, CREATOR rebuilds instances, and plain getters expose the three
 * fields.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 给帖子打赏金币的用户
 */
public class RewardUser implements Parcelable {
    public String id;
    public String name;
    public String alias;//昵称

    public RewardUser() {
    }

    /**
     * 读取顺序与writeToParcel的写入顺序一致
     */
    protected RewardUser(Parcel in) {
        id = in.readString();
        name = in.readString();
        alias = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; swapping two lines here swaps their values
        // on the receiving side.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(alias);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried.
        return 0;
    }

    public static final Creator<RewardUser> CREATOR = new Creator<RewardUser>() {
        @Override
        public RewardUser createFromParcel(Parcel in) {
            return new RewardUser(in);
        }

        @Override
        public RewardUser[] newArray(int size) {
            return new RewardUser[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }
}
