/*
 * Holds one task record: status, comment text, owner name, owner department and end time. The
 * three constructors fill different subsets of these and leave the rest null. The status is set
 * only through its setter.
 */
package com.belnevia.wisedu.plus.model;

public class Comment {
    private String BIZ_TASK_STATUS;
    private String TASK_COMMENT;
    private String ACTUAL_OWNER_NAME;
    private String ACTUAL_OWNER_DEPT;
    private String END_ON;

    public Comment() {
    }

    public Comment(String TASK_COMMENT, String ACTUAL_OWNER_NAME, String ACTUAL_OWNER_DEPT, String END_ON) {
        this.TASK_COMMENT = TASK_COMMENT;
        this.ACTUAL_OWNER_NAME = ACTUAL_OWNER_NAME;
        this.ACTUAL_OWNER_DEPT = ACTUAL_OWNER_DEPT;
        this.END_ON = END_ON;
    }

    /**
     * This two-string form sets the department and end time, and leaves the name and comment null.
     */
    public Comment(String ACTUAL_OWNER_DEPT, String END_ON) {
        this.ACTUAL_OWNER_DEPT = ACTUAL_OWNER_DEPT;
        this.END_ON = END_ON;
    }

    /**
     * Same as the four-argument form, but without TASK_COMMENT.
     */
    public Comment(String ACTUAL_OWNER_NAME, String ACTUAL_OWNER_DEPT, String END_ON) {
        this.ACTUAL_OWNER_NAME = ACTUAL_OWNER_NAME;
        this.ACTUAL_OWNER_DEPT = ACTUAL_OWNER_DEPT;
        this.END_ON = END_ON;
    }

    public String getBIZ_TASK_STATUS() {
        return BIZ_TASK_STATUS;
    }

    public void setBIZ_TASK_STATUS(String BIZ_TASK_STATUS) {
        this.BIZ_TASK_STATUS = BIZ_TASK_STATUS;
    }

    public String getTASK_COMMENT() {
        return TASK_COMMENT;
    }

    public void setTASK_COMMENT(String TASK_COMMENT) {
        this.TASK_COMMENT = TASK_COMMENT;
    }

    public String getACTUAL_OWNER_NAME() {
        return ACTUAL_OWNER_NAME;
    }

    public void setACTUAL_OWNER_NAME(String ACTUAL_OWNER_NAME) {
        this.ACTUAL_OWNER_NAME = ACTUAL_OWNER_NAME;
    }

    /**
     * This is the only getter that guards against null. An unset department comes back as an empty
     * string, so callers can concatenate it without a check, while the other getters may return
     * null.
     */
    public String getACTUAL_OWNER_DEPT() {
        if (ACTUAL_OWNER_DEPT == null) {
            return "";
        }
        return ACTUAL_OWNER_DEPT;
    }

    public void setACTUAL_OWNER_DEPT(String ACTUAL_OWNER_DEPT) {
        this.ACTUAL_OWNER_DEPT = ACTUAL_OWNER_DEPT;
    }

    public String getEND_ON() {
        return END_ON;
    }

    public void setEND_ON(String END_ON) {
        this.END_ON = END_ON;
    }
}
