/*
 * A school level with its grades. The level id is an int but grade ids are Strings, the same split
 * CheckGradeBean keeps.
 */
package zzxx.bean;

import java.util.List;

/**
 * 学段及其年级
 */
public class LevelListBean {

    private int id;
    private String levelName;
    private List<GradeListBean> gradeList;

    public int getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public List<GradeListBean> getGradeList() {
        return gradeList;
    }

    public static class GradeListBean {
        private String id;
        private String gradeName;

        public String getId() {
            return id;
        }

        public String getGradeName() {
            return gradeName;
        }
    }
}
