/*
 * Holds one internship entry of a resume (company, job, description, time span and sequence
 * number) as strings and makes it Parcelable, so it can be put into Intents or Bundles. Reading
 * from and writing to the Parcel depend on the same field order in the Parcel constructor and
 * writeToParcel. Instances are created only by the all-argument constructor or from a Parcel.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResumeIntern implements Parcelable{
    private String company;
    private String desc;
    private String endTime;
    private String job;
    private String seqNum;
    private String startTime;

    public ResumeIntern(String company, String desc, String endTime, String job, String seqNum, String startTime) {
        this.company = company;
        this.desc = desc;
        this.endTime = endTime;
        this.job = job;
        this.seqNum = seqNum;
        this.startTime = startTime;
    }

    /**
     * The order here is company, desc, endTime, job, seqNum, startTime, and it must mirror
     * writeToParcel.
     */
    protected ResumeIntern(Parcel in) {
        company = in.readString();
        desc = in.readString();
        endTime = in.readString();
        job = in.readString();
        seqNum = in.readString();
        startTime = in.readString();
    }

    /**
     * Framework entry point for unparcelling. newArray only allocates an array whose slots are all
     * null.
     */
    public static final Creator<ResumeIntern> CREATOR = new Creator<ResumeIntern>() {
        @Override
        public ResumeIntern createFromParcel(Parcel in) {
            return new ResumeIntern(in);
        }

        @Override
        public ResumeIntern[] newArray(int size) {
            return new ResumeIntern[size];
        }
    };

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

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

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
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
     * Any field may be null, since Parcel.writeString records null and readString gives it back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(company);
        dest.writeString(desc);
        dest.writeString(endTime);
        dest.writeString(job);
        dest.writeString(seqNum);
        dest.writeString(startTime);
    }
}
