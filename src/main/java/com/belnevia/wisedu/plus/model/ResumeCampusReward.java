/*
 * Holds one campus award entry of a resume as string fields, lets it pass between Android
 * components as a Parcelable, and turns the coded grade and rank strings into display labels. The
 * Parcel constructor and writeToParcel must handle the seven fields in the same order, because a
 * Parcel stores values by position only. getDetailInfo joins the rank label, the grade label and
 * the name into one pipe-separated line.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResumeCampusReward implements Parcelable {
    private String campus;
    private String desc;
    private String grade;
    private String name;
    private String obtainTime;
    private String rank;
    private String seqNum;

    public ResumeCampusReward() {
    }

    public ResumeCampusReward(String campus, String desc, String grade, String name, String obtainTime, String rank, String seqNum) {
        this.campus = campus;
        this.desc = desc;
        this.grade = grade;
        this.name = name;
        this.obtainTime = obtainTime;
        this.rank = rank;
        this.seqNum = seqNum;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: campus, desc, grade, name,
     * obtainTime, rank, seqNum. Adding or reordering a field means changing both methods together,
     * or values land in the wrong fields.
     */
    protected ResumeCampusReward(Parcel in) {
        campus = in.readString();
        desc = in.readString();
        grade = in.readString();
        name = in.readString();
        obtainTime = in.readString();
        rank = in.readString();
        seqNum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(campus);
        dest.writeString(desc);
        dest.writeString(grade);
        dest.writeString(name);
        dest.writeString(obtainTime);
        dest.writeString(rank);
        dest.writeString(seqNum);
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to allocate arrays of
     * them.
     */
    public static final Creator<ResumeCampusReward> CREATOR = new Creator<ResumeCampusReward>() {
        @Override
        public ResumeCampusReward createFromParcel(Parcel in) {
            return new ResumeCampusReward(in);
        }

        @Override
        public ResumeCampusReward[] newArray(int size) {
            return new ResumeCampusReward[size];
        }
    };

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Maps grade codes "1" to "4" onto award levels, from special prize down to third prize. "0",
     * null and any other value give the unknown label. Writing "x".equals(grade) keeps a null
     * grade from throwing.
     */
    public String getGradeStr() {
        if ("0".equals(grade)) {
            return "未知";
        } else if ("1".equals(grade)) {
            return "特等奖";
        } else if ("2".equals(grade)) {
            return "一等奖";
        } else if ("3".equals(grade)) {
            return "二等奖";
        } else if ("4".equals(grade)) {
            return "三等奖";
        } else {
            return "未知";
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObtainTime() {
        return obtainTime;
    }

    public void setObtainTime(String obtainTime) {
        this.obtainTime = obtainTime;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Maps rank codes "1" to "5" onto scope labels, from department level up to international
     * level. "0", null and unrecognised codes fall back to the unknown label.
     */
    public String getRankStr() {
        if ("0".equals(rank)) {
            return "未知";
        } else if ("1".equals(rank)) {
            return "院系级";
        } else if ("2".equals(rank)) {
            return "学校级";
        } else if ("3".equals(rank)) {
            return "省市级";
        } else if ("4".equals(rank)) {
            return "国家级";
        } else if ("5".equals(rank)) {
            return "国际级";
        } else {
            return "未知";
        }
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    /**
     * With rank "2", grade "2" and name "X", the result is the school-level label, "|", the
     * first-prize label, "|", then "X". A null name appears as the text "null".
     */
    public String getDetailInfo() {
        return getRankStr() + "|" + getGradeStr() + "|" + getName();
    }
}
