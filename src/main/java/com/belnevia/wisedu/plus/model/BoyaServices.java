/*
 * Describes one service entry: its id, name, icon, pinyin initials, recommend flag, PC link,
 * access fields and permission flag. It is Parcelable, so it can be passed between Android
 * components. The Parcel constructor and writeToParcel walk the same nine fields in the same
 * order. A new field must go at the same position in both, or every later value is read from the
 * wrong slot.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BoyaServices implements Parcelable {

    private String serviceId;            //ID
    private String serviceName;          //名称
    private String serviceIcon;          //图标
    private String pinyinFirstChar;      //title简拼
    /**
     * Stored as an int rather than a boolean, so it goes through the Parcel with writeInt and
     * readInt.
     */
    private int isRecommend;             //是否推荐
    private String pcOpenUrl;            //PC端跳转地址
    private String accessAuth;           //访问类型
    /**
     * Holds JSON text as a plain String, and nothing in this class parses it.
     */
    private String viewAuth;             //访问权限json

    /**
     * Mirrors writeToParcel exactly: seven strings and two ints, with isRecommend read fifth and
     * hasPermission read ninth.
     */
    protected BoyaServices(Parcel in) {
        serviceId = in.readString();
        serviceName = in.readString();
        serviceIcon = in.readString();
        pinyinFirstChar = in.readString();
        isRecommend = in.readInt();
        pcOpenUrl = in.readString();
        accessAuth = in.readString();
        viewAuth = in.readString();
        hasPermission = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(serviceName);
        dest.writeString(serviceIcon);
        dest.writeString(pinyinFirstChar);
        dest.writeInt(isRecommend);
        dest.writeString(pcOpenUrl);
        dest.writeString(accessAuth);
        dest.writeString(viewAuth);
        dest.writeInt(hasPermission);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BoyaServices> CREATOR = new Parcelable.Creator<BoyaServices>() {
        public BoyaServices createFromParcel(Parcel in) {
            return new BoyaServices(in);
        }

        public BoyaServices[] newArray(int size) {
            return new BoyaServices[size];
        }
    };


    /**
     * Declared after CREATOR, but it is still parcelled as the last int in both directions.
     */
    private int hasPermission;         //是否有权限

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public String getPinyinFirstChar() {
        return pinyinFirstChar;
    }

    public void setPinyinFirstChar(String pinyinFirstChar) {
        this.pinyinFirstChar = pinyinFirstChar;
    }


    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getPcOpenUrl() {
        return pcOpenUrl;
    }

    public void setPcOpenUrl(String pcOpenUrl) {
        this.pcOpenUrl = pcOpenUrl;
    }

    public String getAccessAuth() {
        return accessAuth;
    }

    public void setAccessAuth(String accessAuth) {
        this.accessAuth = accessAuth;
    }

    public String getViewAuth() {
        return viewAuth;
    }

    public void setViewAuth(String viewAuth) {
        this.viewAuth = viewAuth;
    }

    public int getHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(int hasPermission) {
        this.hasPermission = hasPermission;
    }
}
