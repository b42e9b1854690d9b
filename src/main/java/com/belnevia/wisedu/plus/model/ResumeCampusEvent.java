/*
 * Holds one campus-activity entry of a resume as six strings and passes it between Android
 * components through a Parcel. writeToParcel and the Parcel constructor both follow the
 * alphabetical order campus, desc, endTime, name, seqNum, startTime, and that shared order
 * restores each value to its own field. There are no derived values or checks; dates and the
 * sequence number stay as raw strings.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResumeCampusEvent implements Parcelable {


    /**
     * Leaves all six fields null; each is then filled only through its setter or the Parcel
     * constructor.
     */
    public ResumeCampusEvent() {
    }

    /**
     * Sets all six fields; the parameter order matches the parcel order.
     */
    public ResumeCampusEvent(String campus, String desc, String endTime, String name, String seqNum, String startTime) {
        this.campus = campus;
        this.desc = desc;
        this.endTime = endTime;
        this.name = name;
        this.seqNum = seqNum;
        this.startTime = startTime;
    }

    /**
     * Reads strings back position by position. Because every field is a String, a reordering on
     * either side would not fail but would, for example, put the name into desc.
     */
    protected ResumeCampusEvent(Parcel in) {
        campus = in.readString();
        desc = in.readString();
        endTime = in.readString();
        name = in.readString();
        seqNum = in.readString();
        startTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes null fields too, since writeString accepts null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(campus);
        dest.writeString(desc);
        dest.writeString(endTime);
        dest.writeString(name);
        dest.writeString(seqNum);
        dest.writeString(startTime);
    }

    /**
     * The framework looks up CREATOR by name when unparceling; renaming it stops this type from
     * being restored.
     */
    public static final Creator<ResumeCampusEvent> CREATOR = new Creator<ResumeCampusEvent>() {
        @Override
        public ResumeCampusEvent createFromParcel(Parcel in) {
            return new ResumeCampusEvent(in);
        }

        @Override
        public ResumeCampusEvent[] newArray(int size) {
            return new ResumeCampusEvent[size];
        }
    };


    private String campus;
    private String desc;
    private String endTime;
    private String name;
    private String seqNum;
    private String startTime;


    /**
     * 获取-所在学校
     *
     * @return campus 所在学校
     */
    public String getCampus() {
        return campus;
    }

    /**
     * 设置-所在学校
     *
     * @param campus 所在学校
     */
    public void setCampus(String campus) {
        this.campus = campus;
    }

    /**
     * 获取-校园经历描述
     *
     * @return desc 校园经历描述
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 设置-校园经历描述
     *
     * @param desc 校园经历描述
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 获取-结束时间
     *
     * @return endTime 结束时间
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * 设置-结束时间
     *
     * @param endTime 结束时间
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 获取-活动名称
     *
     * @return name 活动名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置-活动名称
     *
     * @param name 活动名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取-序号
     *
     * @return seqNum 序号
     */
    public String getSeqNum() {
        return seqNum;
    }

    /**
     * 设置-序号
     *
     * @param seqNum 序号
     */
    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    /**
     * 获取-开始时间
     *
     * @return startTime 开始时间
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 设置-开始时间
     *
     * @param startTime 开始时间
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
