/*
 * Holds one education entry of a resume as string fields, passes it between components as a
 * Parcelable, and turns the coded degree into a readable label. The Parcel constructor and
 * writeToParcel share one field order (campus, degree, endTime, major, seqNum, startTime), so both
 * must change together.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResumeEduExp implements Parcelable{
    private String campus;
    private String degree;
    private String endTime;
    private String major;
    private String seqNum;
    private String startTime;

    public ResumeEduExp(String campus, String degree, String endTime, String major, String seqNum, String startTime) {
        this.campus = campus;
        this.degree = degree;
        this.endTime = endTime;
        this.major = major;
        this.seqNum = seqNum;
        this.startTime = startTime;
    }

    /**
     * Restores fields by position, so this order must match writeToParcel exactly.
     */
    protected ResumeEduExp(Parcel in) {
        campus = in.readString();
        degree = in.readString();
        endTime = in.readString();
        major = in.readString();
        seqNum = in.readString();
        startTime = in.readString();
    }

    public static final Creator<ResumeEduExp> CREATOR = new Creator<ResumeEduExp>() {
        @Override
        public ResumeEduExp createFromParcel(Parcel in) {
            return new ResumeEduExp(in);
        }

        @Override
        public ResumeEduExp[] newArray(int size) {
            return new ResumeEduExp[size];
        }
    };

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * Codes "1" to "4" map to junior college, bachelor, master and doctoral labels. "0" gives the
     * "other" label, while null and any unrecognised code give the unknown label, so "0" and an
     * unknown code display differently.
     */
    public String getDegreeStr() {
        if ("0".equals(degree)) {
            return "其他";
        } else if ("1".equals(degree)) {
            return "专科";
        } else if ("2".equals(degree)) {
            return "本科";
        } else if ("3".equals(degree)) {
            return "硕士研究生";
        } else if ("4".equals(degree)) {
            return "博士研究生";
        } else {
            return "未知";
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six fields in the order the Parcel constructor reads them back. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(campus);
        dest.writeString(degree);
        dest.writeString(endTime);
        dest.writeString(major);
        dest.writeString(seqNum);
        dest.writeString(startTime);
    }
}
