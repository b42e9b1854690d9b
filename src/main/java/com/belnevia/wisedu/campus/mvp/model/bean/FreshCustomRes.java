/*
 * Describes a shared micro-community item, such as a post, link or video, that can be passed
 * between Android components as a Parcelable. Most text fields start as empty strings. hasVideo
 * combines the type code, a flag and the link URL to decide whether the item has video. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FreshCustomRes implements Parcelable {
    public String fromName = ""; //来自微社区插件哪个模块
    public int type;
    public String title = "";
    public String img = "";
    public String linkUrl = "";
    public String linkFreshId = "";
    public String linkCircleId = "";
    public String linkCircleName = "";
    public String content = "";
    /**
     * input and shareToThirdPartUrl have no default and start as null, unlike the string fields
     * above.
     */
    public String input; //用来保存请求参数
    public boolean isVideo; //是否是视频 针对视频id
    public boolean isShowVideoIcon;//针对是否显示视频图标
    public String shareToThirdPartUrl;//用于发送给第三方时分享的url

    public FreshCustomRes() {
    }

    /**
     * Sets only the five given fields and leaves the rest at their defaults; a null argument
     * replaces the empty-string default.
     */
    public FreshCustomRes(String title, String img, String linkUrl, String content, int type) {
        this.title = title;
        this.img = img;
        this.linkUrl = linkUrl;
        this.content = content;
        this.type = type;
    }
    /**
     * Reads in the exact order writeToParcel writes, and a null string written there comes back as
     * null.
     */
    protected FreshCustomRes(Parcel in) {
        fromName = in.readString();
        type = in.readInt();
        title = in.readString();
        img = in.readString();
        linkUrl = in.readString();
        linkFreshId = in.readString();
        linkCircleId = in.readString();
        linkCircleName = in.readString();
        content = in.readString();
        input = in.readString();
        isVideo = in.readByte() != 0; //是否是视频 针对视频id
        isShowVideoIcon = in.readByte() != 0;
        shareToThirdPartUrl = in.readString();
    }

    /**
     * True for type 2, 3 or 5, when isShowVideoIcon is set, or when linkUrl contains
     * hasVideo=true. For example, type 0 with a link ending ?hasVideo=true gives true. isVideo is
     * not consulted.
     */
    public boolean hasVideo() {
        return type == 2 || type == 3 || type == 5 || isShowVideoIcon || (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("hasVideo=true"));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromName);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(linkUrl);
        dest.writeString(linkFreshId);
        dest.writeString(linkCircleId);
        dest.writeString(linkCircleName);
        dest.writeString(content);
        dest.writeString(input);  //用来保存请求参数
        dest.writeByte((byte) (isVideo ? 1 : 0));//是否是视频 针对视频id
        dest.writeByte((byte) (isShowVideoIcon ? 1:0));
        dest.writeString(shareToThirdPartUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FreshCustomRes> CREATOR = new Creator<FreshCustomRes>() {
        @Override
        public FreshCustomRes createFromParcel(Parcel in) {
            return new FreshCustomRes(in);
        }

        @Override
        public FreshCustomRes[] newArray(int size) {
            return new FreshCustomRes[size];
        }
    };

}
