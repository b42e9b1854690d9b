/*
 * Holds one task record as 40 private fields (38 strings and two ints), exposed through plain
 * getters and setters, and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists together form a single
 * wire format. The only derived value is a form URL chosen between two stored URL fields.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Mutable and unsynchronized: any field can be changed after unparcelling through its setter, and
 * no field is validated or normalized on the way in.
 */
public class DoneTask implements Parcelable{
    /**
     * The parcel code follows this declaration order, so a new field must be added to both
     * writeToParcel and the Parcel constructor at the same position.
     */
    private String PROCESS_ID;
    private String PROCESS_INSTANCE_ID;
    private String SUBJECT;
    private String BIZ_DOMAIN;
    private String PROCESS_NAME;
    private String FORM_URL_VIEW;
    private String FORM_URL;
    private String ACTUAL_OWNER_NAME;
    private String TASK_ID;
    private String STATUS;
    private String APP_ID;
    private String PROCESS_INSTANCE_INITIATOR_ID;
    private String BIZ_GROUP_ID;
    private String BIZ_TASK_STATUS;
    private String ID_INSTANCE;
    private String ACTUAL_OWNER_ID;
    private String ID;
    private String NODE_ID;
    private String NODE_NAME;
    private String CREATED_BY_IDS;
    /**
     * Kept as text, like CREATED_ON, END_ON, RECEIVE_ON and MERGE_NUM below; this class never
     * parses any of them, so their format is left entirely to the callers.
     */
    private String DURATION;
    private String PROCESS_INSTANCE_INITIATOR;
    private String BIZ_DOMAIN_SUBTYPE;
    /**
     * A string, not a boolean; no code here compares it with any value.
     */
    private String IS_MERGE_TASK;
    private String PROCESS_INSTANCE_IMAGE_URL;
    private String PROCESS_INSTANCE_STATUS;
    /**
     * One of only two int fields. It is parcelled with writeInt and readInt, so changing its type
     * means changing both parcel methods at this slot together.
     */
    private int PRIORITY;
    private String TASK_COMMENT;
    private String LAST_TASK_STATUS;
    private String CREATED_ON;
    private String CREATED_BY_NAMES;
    private String BIZ_KEY;
    private String DISTRIBUTE;
    private String CREATED_BY_DEPTS;
    /**
     * The second int field; any int value is stored and parcelled unchanged.
     */
    private int DELETE_FLAG;
    private String MERGE_NUM;
    private String PROCESS_SOURCE;
    private String END_ON;
    private String RECEIVE_ON;
    private String ACTUAL_OWNER_DEPT;

    /**
     * Rebuilds an instance by reading the parcel in the exact order writeToParcel wrote it: 26
     * strings, PRIORITY as an int, seven strings, DELETE_FLAG as an int, then five strings.
     * Reading one item out of place hands every later field the wrong value. Because it is the
     * only declared constructor, the class has no no-argument constructor.
     */
    protected DoneTask(Parcel in) {
        // Parcel.readString returns null for a string that was written as null, so null fields
        // survive the round trip.
        PROCESS_ID = in.readString();
        PROCESS_INSTANCE_ID = in.readString();
        SUBJECT = in.readString();
        BIZ_DOMAIN = in.readString();
        PROCESS_NAME = in.readString();
        FORM_URL_VIEW = in.readString();
        FORM_URL = in.readString();
        ACTUAL_OWNER_NAME = in.readString();
        TASK_ID = in.readString();
        STATUS = in.readString();
        APP_ID = in.readString();
        PROCESS_INSTANCE_INITIATOR_ID = in.readString();
        BIZ_GROUP_ID = in.readString();
        BIZ_TASK_STATUS = in.readString();
        ID_INSTANCE = in.readString();
        ACTUAL_OWNER_ID = in.readString();
        ID = in.readString();
        NODE_ID = in.readString();
        NODE_NAME = in.readString();
        CREATED_BY_IDS = in.readString();
        DURATION = in.readString();
        PROCESS_INSTANCE_INITIATOR = in.readString();
        BIZ_DOMAIN_SUBTYPE = in.readString();
        IS_MERGE_TASK = in.readString();
        PROCESS_INSTANCE_IMAGE_URL = in.readString();
        PROCESS_INSTANCE_STATUS = in.readString();
        // Slot 27 is an int, matching dest.writeInt(PRIORITY) in writeToParcel.
        PRIORITY = in.readInt();
        TASK_COMMENT = in.readString();
        LAST_TASK_STATUS = in.readString();
        CREATED_ON = in.readString();
        CREATED_BY_NAMES = in.readString();
        BIZ_KEY = in.readString();
        DISTRIBUTE = in.readString();
        CREATED_BY_DEPTS = in.readString();
        // Slot 35 is the second int, matching dest.writeInt(DELETE_FLAG).
        DELETE_FLAG = in.readInt();
        MERGE_NUM = in.readString();
        PROCESS_SOURCE = in.readString();
        END_ON = in.readString();
        RECEIVE_ON = in.readString();
        ACTUAL_OWNER_DEPT = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<DoneTask> CREATOR = new Creator<DoneTask>() {
        @Override
        public DoneTask createFromParcel(Parcel in) {
            return new DoneTask(in);
        }

        @Override
        public DoneTask[] newArray(int size) {
            return new DoneTask[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this
     * value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 40 fields in declaration order. The flags argument is unused because no field is
     * a nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PROCESS_ID);
        dest.writeString(PROCESS_INSTANCE_ID);
        dest.writeString(SUBJECT);
        dest.writeString(BIZ_DOMAIN);
        dest.writeString(PROCESS_NAME);
        dest.writeString(FORM_URL_VIEW);
        dest.writeString(FORM_URL);
        dest.writeString(ACTUAL_OWNER_NAME);
        dest.writeString(TASK_ID);
        dest.writeString(STATUS);
        dest.writeString(APP_ID);
        dest.writeString(PROCESS_INSTANCE_INITIATOR_ID);
        dest.writeString(BIZ_GROUP_ID);
        dest.writeString(BIZ_TASK_STATUS);
        dest.writeString(ID_INSTANCE);
        dest.writeString(ACTUAL_OWNER_ID);
        dest.writeString(ID);
        dest.writeString(NODE_ID);
        dest.writeString(NODE_NAME);
        dest.writeString(CREATED_BY_IDS);
        dest.writeString(DURATION);
        dest.writeString(PROCESS_INSTANCE_INITIATOR);
        dest.writeString(BIZ_DOMAIN_SUBTYPE);
        dest.writeString(IS_MERGE_TASK);
        dest.writeString(PROCESS_INSTANCE_IMAGE_URL);
        dest.writeString(PROCESS_INSTANCE_STATUS);
        // Written with writeInt, so the reader must use readInt at this same slot.
        dest.writeInt(PRIORITY);
        dest.writeString(TASK_COMMENT);
        dest.writeString(LAST_TASK_STATUS);
        dest.writeString(CREATED_ON);
        dest.writeString(CREATED_BY_NAMES);
        dest.writeString(BIZ_KEY);
        dest.writeString(DISTRIBUTE);
        dest.writeString(CREATED_BY_DEPTS);
        dest.writeInt(DELETE_FLAG);
        dest.writeString(MERGE_NUM);
        dest.writeString(PROCESS_SOURCE);
        dest.writeString(END_ON);
        dest.writeString(RECEIVE_ON);
        dest.writeString(ACTUAL_OWNER_DEPT);
    }

    /**
     * Getters and setters from here on are plain pass-through accessors with no copies, checks or
     * side effects, and every setter accepts null.
     */
    public String getPROCESS_ID() {
        return PROCESS_ID;
    }

    public void setPROCESS_ID(String PROCESS_ID) {
        this.PROCESS_ID = PROCESS_ID;
    }

    public String getPROCESS_INSTANCE_ID() {
        return PROCESS_INSTANCE_ID;
    }

    public void setPROCESS_INSTANCE_ID(String PROCESS_INSTANCE_ID) {
        this.PROCESS_INSTANCE_ID = PROCESS_INSTANCE_ID;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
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

    public String getFORM_URL_VIEW() {
        return FORM_URL_VIEW;
    }

    /**
     * Prefers FORM_URL_VIEW and falls back to FORM_URL when FORM_URL_VIEW is null or empty, as
     * judged by TextUtils.isEmpty. Example: FORM_URL_VIEW = "" and FORM_URL = "f" gives "f", while
     * FORM_URL_VIEW = "v" gives "v" whatever FORM_URL holds. If both are null the result is null,
     * so callers must still check it.
     */
    public String getFromURLViewThenFormURL() {
        // A string made only of spaces is not empty to TextUtils.isEmpty, so it would be returned
        // as is.
        if (!TextUtils.isEmpty(FORM_URL_VIEW))
        return FORM_URL_VIEW;
        return FORM_URL;
    }

    /**
     * Changing this also changes what getFromURLViewThenFormURL returns; setting it to null or
     * empty makes that method return FORM_URL instead.
     */
    public void setFORM_URL_VIEW(String FORM_URL_VIEW) {
        this.FORM_URL_VIEW = FORM_URL_VIEW;
    }

    public String getFORM_URL() {
        return FORM_URL;
    }

    public void setFORM_URL(String FORM_URL) {
        this.FORM_URL = FORM_URL;
    }

    public String getACTUAL_OWNER_NAME() {
        return ACTUAL_OWNER_NAME;
    }

    public void setACTUAL_OWNER_NAME(String ACTUAL_OWNER_NAME) {
        this.ACTUAL_OWNER_NAME = ACTUAL_OWNER_NAME;
    }

    public String getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(String APP_ID) {
        this.APP_ID = APP_ID;
    }

    public String getPROCESS_INSTANCE_INITIATOR_ID() {
        return PROCESS_INSTANCE_INITIATOR_ID;
    }

    public void setPROCESS_INSTANCE_INITIATOR_ID(String PROCESS_INSTANCE_INITIATOR_ID) {
        this.PROCESS_INSTANCE_INITIATOR_ID = PROCESS_INSTANCE_INITIATOR_ID;
    }

    public String getBIZ_GROUP_ID() {
        return BIZ_GROUP_ID;
    }

    public void setBIZ_GROUP_ID(String BIZ_GROUP_ID) {
        this.BIZ_GROUP_ID = BIZ_GROUP_ID;
    }

    public String getBIZ_TASK_STATUS() {
        return BIZ_TASK_STATUS;
    }

    public void setBIZ_TASK_STATUS(String BIZ_TASK_STATUS) {
        this.BIZ_TASK_STATUS = BIZ_TASK_STATUS;
    }

    public String getID_INSTANCE() {
        return ID_INSTANCE;
    }

    public void setID_INSTANCE(String ID_INSTANCE) {
        this.ID_INSTANCE = ID_INSTANCE;
    }

    public String getACTUAL_OWNER_ID() {
        return ACTUAL_OWNER_ID;
    }

    public void setACTUAL_OWNER_ID(String ACTUAL_OWNER_ID) {
        this.ACTUAL_OWNER_ID = ACTUAL_OWNER_ID;
    }

    /**
     * ID, TASK_ID and ID_INSTANCE are separate fields; nothing here links them or checks them
     * against each other.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNODE_ID() {
        return NODE_ID;
    }

    public void setNODE_ID(String NODE_ID) {
        this.NODE_ID = NODE_ID;
    }

    public String getNODE_NAME() {
        return NODE_NAME;
    }

    public void setNODE_NAME(String NODE_NAME) {
        this.NODE_NAME = NODE_NAME;
    }

    public String getCREATED_BY_IDS() {
        return CREATED_BY_IDS;
    }

    public void setCREATED_BY_IDS(String CREATED_BY_IDS) {
        this.CREATED_BY_IDS = CREATED_BY_IDS;
    }

    public String getDURATION() {
        return DURATION;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    public String getPROCESS_INSTANCE_INITIATOR() {
        return PROCESS_INSTANCE_INITIATOR;
    }

    public void setPROCESS_INSTANCE_INITIATOR(String PROCESS_INSTANCE_INITIATOR) {
        this.PROCESS_INSTANCE_INITIATOR = PROCESS_INSTANCE_INITIATOR;
    }

    public String getBIZ_DOMAIN_SUBTYPE() {
        return BIZ_DOMAIN_SUBTYPE;
    }

    public void setBIZ_DOMAIN_SUBTYPE(String BIZ_DOMAIN_SUBTYPE) {
        this.BIZ_DOMAIN_SUBTYPE = BIZ_DOMAIN_SUBTYPE;
    }

    public String getIS_MERGE_TASK() {
        return IS_MERGE_TASK;
    }

    public void setIS_MERGE_TASK(String IS_MERGE_TASK) {
        this.IS_MERGE_TASK = IS_MERGE_TASK;
    }

    public String getPROCESS_INSTANCE_IMAGE_URL() {
        return PROCESS_INSTANCE_IMAGE_URL;
    }

    public void setPROCESS_INSTANCE_IMAGE_URL(String PROCESS_INSTANCE_IMAGE_URL) {
        this.PROCESS_INSTANCE_IMAGE_URL = PROCESS_INSTANCE_IMAGE_URL;
    }

    public String getPROCESS_INSTANCE_STATUS() {
        return PROCESS_INSTANCE_STATUS;
    }

    public void setPROCESS_INSTANCE_STATUS(String PROCESS_INSTANCE_STATUS) {
        this.PROCESS_INSTANCE_STATUS = PROCESS_INSTANCE_STATUS;
    }

    public int getPRIORITY() {
        return PRIORITY;
    }

    public void setPRIORITY(int PRIORITY) {
        this.PRIORITY = PRIORITY;
    }

    public String getTASK_COMMENT() {
        return TASK_COMMENT;
    }

    public void setTASK_COMMENT(String TASK_COMMENT) {
        this.TASK_COMMENT = TASK_COMMENT;
    }

    public String getLAST_TASK_STATUS() {
        return LAST_TASK_STATUS;
    }

    public void setLAST_TASK_STATUS(String LAST_TASK_STATUS) {
        this.LAST_TASK_STATUS = LAST_TASK_STATUS;
    }

    public String getCREATED_ON() {
        return CREATED_ON;
    }

    public void setCREATED_ON(String CREATED_ON) {
        this.CREATED_ON = CREATED_ON;
    }

    public String getCREATED_BY_NAMES() {
        return CREATED_BY_NAMES;
    }

    public void setCREATED_BY_NAMES(String CREATED_BY_NAMES) {
        this.CREATED_BY_NAMES = CREATED_BY_NAMES;
    }

    public String getBIZ_KEY() {
        return BIZ_KEY;
    }

    public void setBIZ_KEY(String BIZ_KEY) {
        this.BIZ_KEY = BIZ_KEY;
    }

    public String getDISTRIBUTE() {
        return DISTRIBUTE;
    }

    public void setDISTRIBUTE(String DISTRIBUTE) {
        this.DISTRIBUTE = DISTRIBUTE;
    }

    public String getCREATED_BY_DEPTS() {
        return CREATED_BY_DEPTS;
    }

    public void setCREATED_BY_DEPTS(String CREATED_BY_DEPTS) {
        this.CREATED_BY_DEPTS = CREATED_BY_DEPTS;
    }

    public int getDELETE_FLAG() {
        return DELETE_FLAG;
    }

    /**
     * No range check is made: any int is stored as given.
     */
    public void setDELETE_FLAG(int DELETE_FLAG) {
        this.DELETE_FLAG = DELETE_FLAG;
    }

    public String getMERGE_NUM() {
        return MERGE_NUM;
    }

    public void setMERGE_NUM(String MERGE_NUM) {
        this.MERGE_NUM = MERGE_NUM;
    }

    public String getPROCESS_SOURCE() {
        return PROCESS_SOURCE;
    }

    public void setPROCESS_SOURCE(String PROCESS_SOURCE) {
        this.PROCESS_SOURCE = PROCESS_SOURCE;
    }

    public String getEND_ON() {
        return END_ON;
    }

    public void setEND_ON(String END_ON) {
        this.END_ON = END_ON;
    }

    public String getRECEIVE_ON() {
        return RECEIVE_ON;
    }

    public void setRECEIVE_ON(String RECEIVE_ON) {
        this.RECEIVE_ON = RECEIVE_ON;
    }

    public String getACTUAL_OWNER_DEPT() {
        return ACTUAL_OWNER_DEPT;
    }

    /**
     * ACTUAL_OWNER_DEPT is the last field both written and read, so a field added after it must
     * also be appended at the end of both parcel methods.
     */
    public void setACTUAL_OWNER_DEPT(String ACTUAL_OWNER_DEPT) {
        this.ACTUAL_OWNER_DEPT = ACTUAL_OWNER_DEPT;
    }
}
