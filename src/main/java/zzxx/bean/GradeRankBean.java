/*
 * One class's entry in the study-time ranking: grade, class name and study minutes as a float.
 */
package zzxx.bean;

/**
 * 班级学习时长排行中的一个班级
 */
public class GradeRankBean {

    private String gradeName;
    private String className;
    /**
     * 学习时长（分钟）
     */
    private float learingRealTime;

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public float getLearingRealTime() {
        return learingRealTime;
    }
}
