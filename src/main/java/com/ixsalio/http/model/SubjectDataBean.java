/*
 * Holds one entry's id, name, background colour text, level id, video count and a string numId,
 * and it can be written with Java serialization because it implements Serializable.
 */
package com.ixsalio.http.model;

import java.io.Serializable;

public class SubjectDataBean implements Serializable {
    public SubjectDataBean() {
    }

    /**
     * 课程id
     */
    private Integer id;

    /**
     * 课程名称
     */
    private String subjectName;

    /**
     * 背景色
     */
    private String bgcColor;

    /**
     * Wrapper types such as Integer let each field stay null when no value was set, unlike the int
     * fields in SubjectBean.
     */
    private Integer levelId;

    private Integer videoCount;

    public Integer getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * numId is a String kept separate from the Integer id, and the two are set and read
     * independently.
     */
    private String numId;

    public String getNumId() {
        return numId;
    }

    public void setNumId(String numId) {
        this.numId = numId;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getBgcColor() {
        return bgcColor;
    }

    public void setBgcColor(String bgcColor) {
        this.bgcColor = bgcColor;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

}
