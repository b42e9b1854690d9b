/*
 * Holds an open id and a nickname, and implements Parcelable so instances can be passed between
 * Android components. The Parcel constructor and writeToParcel must handle the fields in the same
 * order, open id first; otherwise the two values come back swapped.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BindAccount implements Parcelable {

    private String bindOpenId;
    private String bindNickname;

    /**
     * Called only through CREATOR, and reads the strings in the order writeToParcel wrote them.
     */
    protected BindAccount(Parcel in) {
        bindOpenId = in.readString();
        bindNickname = in.readString();
    }

    /**
     * Leaves bindOpenId null until setBindOpenId is called.
     */
    public BindAccount(String bindNickname) {
        this.bindNickname = bindNickname;
    }

    public BindAccount() {

    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bindOpenId);
        dest.writeString(bindNickname);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<BindAccount> CREATOR = new Creator<BindAccount>() {
        public BindAccount createFromParcel(Parcel in) {
            return new BindAccount(in);
        }

        public BindAccount[] newArray(int size) {
            return new BindAccount[size];
        }
    };

    public String getBindOpenId() {
        return bindOpenId;
    }

    public void setBindOpenId(String bindOpenId) {
        this.bindOpenId = bindOpenId;
    }

    public String getBindNickname() {
        return bindNickname;
    }

    public void setBindNickname(String bindNickname) {
        this.bindNickname = bindNickname;
    }

}
