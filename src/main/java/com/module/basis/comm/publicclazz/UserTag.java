/*
 * User tag of five strings that can travel through an Android Parcel. CREATOR rebuilds instances
 * with the protected Parcel constructor and sizes arrays for the framework.
 */
package com.module.basis.comm.publicclazz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描   述 用户标签
 */
public class UserTag implements Parcelable {

    public String wid;//	标签id
    public String   name;//	标签名字
    public String   tagCategoryName;//	标签类别名字
    public String   smallIcon;//	自定义标签模板小图标
    public String   tagTone;//	ex: #777777

    public static final Creator<UserTag> CREATOR = new Creator<UserTag>() {
        @Override
        public UserTag createFromParcel(Parcel in) {
            return new UserTag(in);
        }

        @Override
        public UserTag[] newArray(int size) {
            return new UserTag[size];
        }
    };

    public UserTag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them. Adding, removing or reordering
     * a field must change both methods together, or values land in the wrong fields.
     */
    protected UserTag(Parcel in) {
        wid = in.readString();
        name = in.readString();
        tagCategoryName = in.readString();
        smallIcon = in.readString();
        tagTone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wid);
        dest.writeString(name);
        dest.writeString(tagCategoryName);
        dest.writeString(smallIcon);
        dest.writeString(tagTone);
    }
}
