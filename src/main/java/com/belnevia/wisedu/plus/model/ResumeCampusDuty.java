/*
 * Holds one campus-duty entry of a resume as six strings, passes it through a Parcel, and turns
 * the position code into a display label through getCodeStr. writeToParcel and the Parcel
 * constructor both use the alphabetical order campus, code, desc, endTime, seqNum, startTime, and
 * must keep matching for values to land in the right fields. Dates and the sequence number are
 * kept as strings, so no parsing or range checks happen here.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResumeCampusDuty implements Parcelable {


    public ResumeCampusDuty() {
    }

    /**
     * Sets all six fields, with parameters in the same alphabetical order the parcel uses.
     */
    public ResumeCampusDuty(String campus, String code, String desc, String endTime, String seqNum, String startTime) {
        this.campus = campus;
        this.code = code;
        this.desc = desc;
        this.endTime = endTime;
        this.seqNum = seqNum;
        this.startTime = startTime;
    }

    /**
     * Reads the six strings in the order writeToParcel writes them. Since all six are strings, a
     * change of order on either side swaps values silently rather than failing.
     */
    protected ResumeCampusDuty(Parcel in) {
        campus = in.readString();
        code = in.readString();
        desc = in.readString();
        endTime = in.readString();
        seqNum = in.readString();
        startTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(campus);
        dest.writeString(code);
        dest.writeString(desc);
        dest.writeString(endTime);
        dest.writeString(seqNum);
        dest.writeString(startTime);
    }

    /**
     * Must be static and named CREATOR for Parcelable; createFromParcel calls the protected
     * constructor.
     */
    public static final Creator<ResumeCampusDuty> CREATOR = new Creator<ResumeCampusDuty>() {
        @Override
        public ResumeCampusDuty createFromParcel(Parcel in) {
            return new ResumeCampusDuty(in);
        }

        @Override
        public ResumeCampusDuty[] newArray(int size) {
            return new ResumeCampusDuty[size];
        }
    };



    private String campus;
    private String code;
    private String desc;
    private String endTime;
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
     * 获取-职位代码
     *
     * @return code 职位代码
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置-职位代码
     *
     * @param code 职位代码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Maps code "1" to "9" to fixed position labels by exact string equality; anything else gives
     * "未知". The literal is the receiver of equals, so a null code reaches the fallback instead of
     * throwing. Example: "3" gives the third label, while "03", " 3" or "10" all return the
     * fallback.
     */
    public String getCodeStr() {
        if ("1".equals(code)) {
            return "校学生会主席";
        } else if ("2".equals(code)) {
            return "校学生会部长";
        } else if ("3".equals(code)) {
            return "校学生会干事";
        } else if ("4".equals(code)) {
            return "院学生会主席";
        } else if ("5".equals(code)) {
            return "院学生会部长";
        } else if ("6".equals(code)) {
            return "院学生会干事";
        } else if ("7".equals(code)) {
            return "社团主席";
        } else if ("8".equals(code)) {
            return "班长/团支书";
        } else if ("9".equals(code)) {
            return "其他班干部";
        } else {
            return "未知";
        }
    }

    /**
     * 获取-描述
     *
     * @return desc 描述
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 设置-描述
     *
     * @param desc 描述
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
