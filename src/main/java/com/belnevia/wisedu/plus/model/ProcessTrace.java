/*
 * Holds one workflow process-instance record as twenty-one strings and one int flag, and moves it
 * between Android components through a Parcel. writeToParcel and the Parcel constructor visit the
 * same twenty-two fields in the same order, because a Parcel carries values by position and not by
 * name. The six-argument constructor fills only six fields and leaves the rest null, with the flag
 * at 0, until setters run. getStatus turns the raw status value into an HTML font fragment for
 * display.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Parcelable so instances can be put into Bundles and Intent extras; the framework
 * finds the static field named CREATOR to rebuild them.
 */
public class ProcessTrace implements Parcelable {

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back position by position.
     * Reordering, inserting or removing a write here without the same change there shifts every
     * later value into the wrong field. Example: if PROCESS_ID were written before
     * PROCESS_INSTANCE_INITIATOR, the rebuilt object would hold those two values swapped, with no
     * error, since both are strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PROCESS_INSTANCE_ID);
        dest.writeString(this.PROCESS_INSTANCE_INITIATOR);
        dest.writeString(this.PROCESS_ID);
        dest.writeString(this.BIZ_DOMAIN);
        dest.writeString(this.PROCESS_NAME);
        dest.writeString(this.PROCESS_INSTANCE_STATUS);
        dest.writeString(this.PROCESS_INSTANCE_IMAGE_URL);
        dest.writeString(this.PROCESS_INSTANCE_INITIATOR_DP);
        dest.writeString(this.PROCESS_INSTANCE_FORM);
        dest.writeString(this.APP_ID);
        dest.writeString(this.INSTANCE_INITIATOR_DPID);
        dest.writeString(this.PROCESS_INSTANCE_INITIATOR_ID);
        dest.writeString(this.PROCESS_INSTANCE_SUBJECT);
        dest.writeString(this.PROCESS_INSTANCE_FORM_VIEW);
        dest.writeString(this.PROCESS_INSTANCE_START_DATE);
        dest.writeString(this.ID);
        dest.writeString(this.PROCESS_INSTANCE_ENT_DATE);
        dest.writeString(this.BIZ_KEY);
        // The nineteenth value and the only int in the stream, so it must stay matched by readInt
        // at the same position.
        dest.writeInt(this.DELETE_FLAG);
        dest.writeString(this.PROCESS_SOURCE);
        // mobileUrl is written last, after PROCESS_VERSION, and is read last in the Parcel
        // constructor. A new field must be added to both this method and the Parcel constructor to
        // survive the round trip.
        dest.writeString(this.PROCESS_VERSION);
        dest.writeString(this.mobileUrl);
    }

    private String PROCESS_INSTANCE_ID; // 流程实例ID
    private String PROCESS_INSTANCE_INITIATOR; //流程实例发起人
    private String PROCESS_ID; //流程ID
    private String BIZ_DOMAIN; //应用领域
    private String PROCESS_NAME; //流程名称
    private String PROCESS_INSTANCE_STATUS; //流程状态
    private String PROCESS_INSTANCE_IMAGE_URL; //流程实例跟踪图片
    private String PROCESS_INSTANCE_INITIATOR_DP; //流程实例的发起人部门
    private String PROCESS_INSTANCE_FORM; //流程实例表单
    private String APP_ID ; //服务的AppId
    private String INSTANCE_INITIATOR_DPID; //流程实例的发起人部门id
    private String PROCESS_INSTANCE_INITIATOR_ID; //流程实例的发起人id
    private String PROCESS_INSTANCE_SUBJECT; //流程实例的标题
    private String PROCESS_INSTANCE_FORM_VIEW; //流程实例表单
    private String PROCESS_INSTANCE_START_DATE; //流程实例开始时间
    private String ID; //ID
    private String PROCESS_INSTANCE_ENT_DATE; //流程实例结束时间
    private String BIZ_KEY; //业务关联的实体key
    /**
     * The only primitive field, so a record from the six-argument constructor carries 0 here
     * rather than null.
     */
    private int DELETE_FLAG; //是否删除
    private String PROCESS_SOURCE; //流程源
    private String PROCESS_VERSION; //版本
    /**
     * Set by the six-argument constructor, by setMobileUrl, or by the final readString of the
     * Parcel constructor.
     */
    private String mobileUrl;


    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    /**
     * Fills name, status, start date, app id, instance id and mobile URL; every other string stays
     * null. writeToParcel writes those nulls, and readString returns them as null. The parameter
     * order differs from the field order: the start date comes third and the instance id fifth.
     */
    public ProcessTrace(String PROCESS_NAME, String PROCESS_INSTANCE_STATUS, String
            process_instance_start_date, String APP_ID, String process_instance_id,String mobileUrl) {
        this.PROCESS_NAME = PROCESS_NAME;
        this.PROCESS_INSTANCE_STATUS = PROCESS_INSTANCE_STATUS;
        this.PROCESS_INSTANCE_START_DATE = process_instance_start_date;
        this.APP_ID = APP_ID;
        this.PROCESS_INSTANCE_ID = process_instance_id;
        this.mobileUrl=mobileUrl;
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, reading each value at the
     * position it was written. Being protected, it is reached from outside the package and its
     * subclasses through CREATOR.createFromParcel.
     */
    protected ProcessTrace(Parcel in) {
        this.PROCESS_INSTANCE_ID = in.readString();
        this.PROCESS_INSTANCE_INITIATOR = in.readString();
        this.PROCESS_ID = in.readString();
        this.BIZ_DOMAIN = in.readString();
        this.PROCESS_NAME = in.readString();
        this.PROCESS_INSTANCE_STATUS = in.readString();
        this.PROCESS_INSTANCE_IMAGE_URL = in.readString();
        this.PROCESS_INSTANCE_INITIATOR_DP = in.readString();
        this.PROCESS_INSTANCE_FORM = in.readString();
        this.APP_ID = in.readString();
        this.INSTANCE_INITIATOR_DPID = in.readString();
        this.PROCESS_INSTANCE_INITIATOR_ID = in.readString();
        this.PROCESS_INSTANCE_SUBJECT = in.readString();
        this.PROCESS_INSTANCE_FORM_VIEW = in.readString();
        this.PROCESS_INSTANCE_START_DATE = in.readString();
        this.ID = in.readString();
        this.PROCESS_INSTANCE_ENT_DATE = in.readString();
        this.BIZ_KEY = in.readString();
        this.DELETE_FLAG = in.readInt();
        this.PROCESS_SOURCE = in.readString();
        this.PROCESS_VERSION = in.readString();
        this.mobileUrl = in.readString();
    }

    /**
     * Maps PROCESS_INSTANCE_STATUS to a label wrapped in an HTML font tag, comparing
     * case-insensitively, so the result must go through an HTML renderer or the tags show as text.
     * It accepts two code sets: the words RUNNING, COMPLETE and ABORT, and the digits 0 to 6.
     * RUNNING and 0 give the identical fragment. Example: "complete" matches the second branch,
     * while "7" or "Running " with a trailing space fall through and come back unchanged.
     */
    public String getStatus() {
        // The literal is the receiver of equalsIgnoreCase and the field is the argument, so a null
        // status reaches the final branch without a NullPointerException.
        if ("RUNNING".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#52B4B7>进行中</font>";
        } else if ("COMPLETE".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#C5C2BC>已办结</font>";
        } else if ("ABORT".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#FF4D4D>已终止</font>";
        } else if ("0".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#52B4B7>进行中</font>";
        } else if ("1".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#52B4B7>已作废</font>";
        } else if ("2".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#C5C2BC>已结束</font>";
        } else if ("3".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#52B4B7>已撤销</font>";
        } else if ("4".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#FFB950>待审核</font>";
        } else if ("5".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#FF4D4D>强行终止</font>";
        } else if ("6".equalsIgnoreCase(PROCESS_INSTANCE_STATUS)) {
            return "<font color=#FF4D4D>驳回</font>";
        } else {
            // Unknown codes are returned raw, and null yields "", so every branch returns a
            // non-null string.
            return PROCESS_INSTANCE_STATUS == null ? "" : PROCESS_INSTANCE_STATUS;
        }
    }

    /**
     * Must be static and named CREATOR for Parcelable. createFromParcel hands the Parcel to the
     * protected constructor, and newArray lets the framework allocate typed arrays when it
     * restores arrays of records.
     */
    public static final Creator<ProcessTrace> CREATOR = new Creator<ProcessTrace>() {
        @Override
        public ProcessTrace createFromParcel(Parcel source) {
            return new ProcessTrace(source);
        }

        @Override
        public ProcessTrace[] newArray(int size) {
            return new ProcessTrace[size];
        }
    };

    /**
     * The accessors below read and write fields directly with no checks, so any string may be
     * null, as the six-argument constructor leaves most of them.
     */
    public String getPROCESS_INSTANCE_ID() {
        return PROCESS_INSTANCE_ID;
    }

    public void setPROCESS_INSTANCE_ID(String PROCESS_INSTANCE_ID) {
        this.PROCESS_INSTANCE_ID = PROCESS_INSTANCE_ID;
    }

    public String getPROCESS_INSTANCE_INITIATOR() {
        return PROCESS_INSTANCE_INITIATOR;
    }

    public void setPROCESS_INSTANCE_INITIATOR(String PROCESS_INSTANCE_INITIATOR) {
        this.PROCESS_INSTANCE_INITIATOR = PROCESS_INSTANCE_INITIATOR;
    }

    public String getPROCESS_ID() {
        return PROCESS_ID;
    }

    public void setPROCESS_ID(String PROCESS_ID) {
        this.PROCESS_ID = PROCESS_ID;
    }

    public String getBIZ_DOMAIN() {
        return BIZ_DOMAIN;
    }

    public void setBIZ_DOMAIN(String BIZ_DOMAIN) {
        this.BIZ_DOMAIN = BIZ_DOMAIN;
    }

    public String getPROCESS_NAME() {
        return PROCESS_NAME;
    }

    public void setPROCESS_NAME(String PROCESS_NAME) {
        this.PROCESS_NAME = PROCESS_NAME;
    }

    public String getPROCESS_INSTANCE_STATUS() {
        return PROCESS_INSTANCE_STATUS;
    }

    /**
     * getStatus reads the field on every call and caches nothing, so a new status shows up
     * immediately in its output.
     */
    public void setPROCESS_INSTANCE_STATUS(String PROCESS_INSTANCE_STATUS) {
        this.PROCESS_INSTANCE_STATUS = PROCESS_INSTANCE_STATUS;
    }

    public String getPROCESS_INSTANCE_IMAGE_URL() {
        return PROCESS_INSTANCE_IMAGE_URL;
    }

    public void setPROCESS_INSTANCE_IMAGE_URL(String PROCESS_INSTANCE_IMAGE_URL) {
        this.PROCESS_INSTANCE_IMAGE_URL = PROCESS_INSTANCE_IMAGE_URL;
    }

    public String getPROCESS_INSTANCE_INITIATOR_DP() {
        return PROCESS_INSTANCE_INITIATOR_DP;
    }

    public void setPROCESS_INSTANCE_INITIATOR_DP(String PROCESS_INSTANCE_INITIATOR_DP) {
        this.PROCESS_INSTANCE_INITIATOR_DP = PROCESS_INSTANCE_INITIATOR_DP;
    }

    public String getPROCESS_INSTANCE_FORM() {
        return PROCESS_INSTANCE_FORM;
    }

    public void setPROCESS_INSTANCE_FORM(String PROCESS_INSTANCE_FORM) {
        this.PROCESS_INSTANCE_FORM = PROCESS_INSTANCE_FORM;
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(String APP_ID) {
        this.APP_ID = APP_ID;
    }

    public String getINSTANCE_INITIATOR_DPID() {
        return INSTANCE_INITIATOR_DPID;
    }

    public void setINSTANCE_INITIATOR_DPID(String INSTANCE_INITIATOR_DPID) {
        this.INSTANCE_INITIATOR_DPID = INSTANCE_INITIATOR_DPID;
    }

    public String getPROCESS_INSTANCE_INITIATOR_ID() {
        return PROCESS_INSTANCE_INITIATOR_ID;
    }

    public void setPROCESS_INSTANCE_INITIATOR_ID(String PROCESS_INSTANCE_INITIATOR_ID) {
        this.PROCESS_INSTANCE_INITIATOR_ID = PROCESS_INSTANCE_INITIATOR_ID;
    }

    public String getPROCESS_INSTANCE_SUBJECT() {
        return PROCESS_INSTANCE_SUBJECT;
    }

    public void setPROCESS_INSTANCE_SUBJECT(String PROCESS_INSTANCE_SUBJECT) {
        this.PROCESS_INSTANCE_SUBJECT = PROCESS_INSTANCE_SUBJECT;
    }

    public String getPROCESS_INSTANCE_FORM_VIEW() {
        return PROCESS_INSTANCE_FORM_VIEW;
    }

    public void setPROCESS_INSTANCE_FORM_VIEW(String PROCESS_INSTANCE_FORM_VIEW) {
        this.PROCESS_INSTANCE_FORM_VIEW = PROCESS_INSTANCE_FORM_VIEW;
    }

    public String getPROCESS_INSTANCE_START_DATE() {
        return PROCESS_INSTANCE_START_DATE;
    }

    public void setPROCESS_INSTANCE_START_DATE(String PROCESS_INSTANCE_START_DATE) {
        this.PROCESS_INSTANCE_START_DATE = PROCESS_INSTANCE_START_DATE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPROCESS_INSTANCE_ENT_DATE() {
        return PROCESS_INSTANCE_ENT_DATE;
    }

    public void setPROCESS_INSTANCE_ENT_DATE(String PROCESS_INSTANCE_ENT_DATE) {
        this.PROCESS_INSTANCE_ENT_DATE = PROCESS_INSTANCE_ENT_DATE;
    }

    public String getBIZ_KEY() {
        return BIZ_KEY;
    }

    public void setBIZ_KEY(String BIZ_KEY) {
        this.BIZ_KEY = BIZ_KEY;
    }

    public int getDELETE_FLAG() {
        return DELETE_FLAG;
    }

    public void setDELETE_FLAG(int DELETE_FLAG) {
        this.DELETE_FLAG = DELETE_FLAG;
    }

    public String getPROCESS_SOURCE() {
        return PROCESS_SOURCE;
    }

    public void setPROCESS_SOURCE(String PROCESS_SOURCE) {
        this.PROCESS_SOURCE = PROCESS_SOURCE;
    }

    public String getPROCESS_VERSION() {
        return PROCESS_VERSION;
    }

    public void setPROCESS_VERSION(String PROCESS_VERSION) {
        this.PROCESS_VERSION = PROCESS_VERSION;
    }
}
