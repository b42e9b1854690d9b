/*
 * Holds two int values, a resume point figure and a sequence number, both 0 until set.
 */
package com.belnevia.wisedu.plus.model;

public class ResumeUpdate {
    private int resumePoint;
    private int seqNum;

    public int getResumePoint() {
        return resumePoint;
    }

    public void setResumePoint(int resumePoint) {
        this.resumePoint = resumePoint;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }
}
