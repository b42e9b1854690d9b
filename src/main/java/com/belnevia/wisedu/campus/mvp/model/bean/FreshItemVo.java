/*
 * Holds a post id, its read count and a delete-status string as plain properties; nothing here
 * checks or derives values, so deleteStatus is kept exactly as supplied.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

public class FreshItemVo {
    private String freshId;
    private int readNum;
    private String deleteStatus;

    public String getFreshId() {
        return freshId;
    }

    public void setFreshId(String freshId) {
        this.freshId = freshId;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }
}
