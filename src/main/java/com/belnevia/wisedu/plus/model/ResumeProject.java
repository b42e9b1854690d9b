/*
 * Holds one project entry of a resume as strings, makes it Parcelable, and turns the coded team
 * size into a label. The Parcel constructor and writeToParcel read and write the seven fields in
 * the same order. The no-argument constructor leaves every field null, which getScaleStr reports
 * as unknown.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResumeProject implements Parcelable {

    private String desc;
    private String endTime;
    private String name;
    private String role;
    private String scale;
    private String seqNum;
    private String startTime;

    public ResumeProject() {
    }

    public ResumeProject(String desc, String endTime, String name, String role, String scale, String seqNum, String startTime) {
        this.desc = desc;
        this.endTime = endTime;
        this.name = name;
        this.role = role;
        this.scale = scale;
        this.seqNum = seqNum;
        this.startTime = startTime;
    }

    /**
     * The order desc, endTime, name, role, scale, seqNum, startTime must stay identical to
     * writeToParcel.
     */
    protected ResumeProject(Parcel in) {
        desc = in.readString();
        endTime = in.readString();
        name = in.readString();
        role = in.readString();
        scale = in.readString();
        seqNum = in.readString();
        startTime = in.readString();
    }

    public static final Creator<ResumeProject> CREATOR = new Creator<ResumeProject>() {
        @Override
        public ResumeProject createFromParcel(Parcel in) {
            return new ResumeProject(in);
        }

        @Override
        public ResumeProject[] newArray(int size) {
            return new ResumeProject[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    /**
     * Codes "1" to "5" map to team-size ranges, from 1-3 people up to 21 or more. There is no "0"
     * case here, so "0", null and any other code all give the unknown label.
     */
    public String getScaleStr() {
        if ("1".equals(scale)) {
            return "1-3人";
        }else if ("2".equals(scale)) {
            return "4-7人";
        } else if ("3".equals(scale)) {
            return "8-10人";
        } else if ("4".equals(scale)) {
            return "11-20人";
        } else if ("5".equals(scale)) {
            return "21人及以上";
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
     * Any field added or reordered here must also change in the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(endTime);
        dest.writeString(name);
        dest.writeString(role);
        dest.writeString(scale);
        dest.writeString(seqNum);
        dest.writeString(startTime);
    }
}
