/*
 * Parcelable holder for one displayable entry: id, name, icon, and open and install addresses, all
 * strings.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeDisplayItemInfo implements Parcelable {

    /**
     * 服务wid
     */
   public String wid;
    /**
     * 名称
     */
   public String name;
    /**
     * 图标
     */
   public String icon;
    /**
     * 打开地址
     */
   public String openUrl;
    /**
     * 安装地址
     */
   public String installUrl;

    public HomeDisplayItemInfo() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; changing the order in one
     * method without the other swaps values on arrival.
     */
    protected HomeDisplayItemInfo(Parcel in) {
        wid = in.readString();
        name = in.readString();
        icon = in.readString();
        openUrl = in.readString();
        installUrl = in.readString();
    }

    public static final Creator<HomeDisplayItemInfo> CREATOR = new Creator<HomeDisplayItemInfo>() {
        @Override
        public HomeDisplayItemInfo createFromParcel(Parcel in) {
            return new HomeDisplayItemInfo(in);
        }

        @Override
        public HomeDisplayItemInfo[] newArray(int size) {
            return new HomeDisplayItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in a fixed order; a null string is allowed and arrives as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wid);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(openUrl);
        dest.writeString(installUrl);
    }
}
