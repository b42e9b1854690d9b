/*
 * A chosen grade within a school level. The fields are set only in the constructor, since the
 * class has no setters.
 */
package zzxx.db.bean;

/**
 * 选择的学段和年级
 */
public class CheckGradeBean {

    private String gradeId;
    private String gradeName;
    private String levelName;
    private int levelId;

    /**
     * Argument order is gradeId, gradeName, levelName, levelId. The three Strings can be swapped
     * by mistake without a compile error.
     */
    public CheckGradeBean(String gradeId, String gradeName, String levelName, int levelId) {
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.levelName = levelName;
        this.levelId = levelId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevelId() {
        return levelId;
    }
}
