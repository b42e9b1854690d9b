/*
 * Holds a record with counters, a nested user, text, date parts, comment and like-user lists and
 * several display flags, all as public mutable fields, and carries it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must walk the fields in the same
 * order, with each boolean packed into a single byte and the two lists written as typed lists.
 * getImgList turns the comma-joined imgUrls string into a list of separate entries.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belnevia.wisedu.campus.mvp.model.bean.Comment;
import com.belnevia.wisedu.campus.mvp.model.bean.LikeUser;

import java.util.ArrayList;
import java.util.List;

public class Imprint implements Parcelable {
    public String id;
    public String imgUrls;
    public String smallVideoUrl;
    public int commentNum;
    public int likeNum;
    public int rewardNum;
    public int readNum;
    public UserComplete user;
    public String createTime;
    public long timeValue;
    public String content;
    public String publishTime;
    public boolean isLike;
    public boolean isLiking;
    public String noteType;
    /**
     * These lists are created here so the Parcel constructor can fill them in place with
     * readTypedList.
     */
    public List<Comment> comments = new ArrayList<Comment>();
    public List<LikeUser> likeUsers = new ArrayList<LikeUser>();
    public String year;
    public String month;
    public String day;
    public boolean isShowDate;//是否显示时间线,
    public boolean isShowYear;
    public boolean isShowToday;
    public boolean isShowYerstoday;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.imgUrls);
        dest.writeString(this.smallVideoUrl);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.rewardNum);
        dest.writeInt(this.readNum);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.createTime);
        dest.writeLong(this.timeValue);
        dest.writeString(this.content);
        dest.writeString(this.publishTime);
        // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.likeUsers);
        //写入和取出的顺序一定一致
        dest.writeString(this.noteType);
        dest.writeString(this.year);
        dest.writeString(this.month);
        dest.writeString(this.day);

        dest.writeByte(this.isShowDate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowYear ? (byte) 1 : (byte) 0);

        dest.writeByte(this.isShowToday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowYerstoday ? (byte) 1 : (byte) 0);

        // isLiking is written last even though it is declared right after isLike, and the
        // constructor also reads it last; the two sides must keep this slot aligned.
        dest.writeByte(this.isLiking ? (byte) 1 : (byte) 0);
    }

    public Imprint() {
    }

    public Imprint(Parcel in) {
        this.id = in.readString();
        this.imgUrls = in.readString();
        this.smallVideoUrl = in.readString();
        this.commentNum = in.readInt();
        this.likeNum = in.readInt();
        this.rewardNum = in.readInt();
        this.readNum = in.readInt();
        // Passes UserComplete's class loader so the nested Parcelable's class can be resolved
        // while unparcelling.
        this.user = in.readParcelable(UserComplete.class.getClassLoader());
        this.createTime = in.readString();
        this.timeValue = in.readLong();
        this.content = in.readString();
        this.publishTime = in.readString();
        this.isLike = in.readByte() != 0;
        // readTypedList fills the list object passed to it, so the field initializers above must
        // already have created both lists when this runs.
        in.readTypedList(this.comments, Comment.CREATOR);
        in.readTypedList(this.likeUsers, LikeUser.CREATOR);
        this.noteType = in.readString();
        this.year = in.readString();
        this.month = in.readString();
        this.day = in.readString();

        this.isShowDate = in.readByte() != 0;
        this.isShowYear = in.readByte() != 0;
        this.isShowToday = in.readByte() != 0;
        this.isShowYerstoday = in.readByte() != 0;
        isLiking = in.readByte() != 0;
    }

    public static final Creator<Imprint> CREATOR = new Creator<Imprint>() {
        @Override
        public Imprint createFromParcel(Parcel source) {
            return new Imprint(source);
        }

        @Override
        public Imprint[] newArray(int size) {
            return new Imprint[size];
        }
    };

    /**
     * Returns a new list on every call, and a null or empty imgUrls gives an empty list. Example:
     * "a,b" gives [a, b] and "a" gives [a]. String.split drops trailing empty pieces, so "a,b,"
     * gives [a, b], but ",a" keeps a leading empty string, and no spaces are trimmed.
     */
    public List<String> getImgList() {
        List<String> imgs = new ArrayList<>();
        if (TextUtils.isEmpty(imgUrls)) return imgs;
        String[] imgStrs;
        if (imgUrls.contains(",")) imgStrs = imgUrls.split(",");
        else imgStrs = new String[]{imgUrls};
        for (String url : imgStrs) imgs.add(url);
        return imgs;
    }
}
