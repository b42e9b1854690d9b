/*
 * One subject tab: its int id and display name.
 */
package zzxx.bean;

/**
 * 学科标签
 */
public class TopTabBean {

    private int id;
    private String subjectName;

    public int getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
