/*
 * Models the exercise filter as a grade → chapter → section tree, plus copySectionBean, a flat row
 * usable at any level. Grade ids are Strings while chapter and section ids are ints.
 * copySectionBean keeps that split: firstId is a String, and secondId and third are ints.
 */
package zzxx.bean;

import java.util.List;

/**
 * 筛选树：年级 → 章 → 节
 */
public class FilterErrorExerciseBean {

    private String id;
    private String gradeName;
    /**
     * Returned without a null fallback, so a grade with no chapters may give null; the same holds
     * for sections.
     */
    private List<chapterBean> chapters;

    public String getId() {
        return id;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<chapterBean> getChapters() {
        return chapters;
    }

    public static class chapterBean {
        private int id;
        private String chapterName;
        private List<sectionBean> sections;

        public int getId() {
            return id;
        }

        public String getChapterName() {
            return chapterName;
        }

        public List<sectionBean> getSections() {
            return sections;
        }
    }

    public static class sectionBean {
        private int id;
        private String sectionName;

        public int getId() {
            return id;
        }

        public String getSectionName() {
            return sectionName;
        }
    }

    /**
     * 筛选列表中的一行；level 0 年级，1 章，2 节
     */
    public static class copySectionBean {
        /**
         * A String, matching the grade id type in FilterErrorExerciseBean.id.
         */
        private String firstId;
        private int secondId;
        private int third;
        /**
         * Defaults to 0, so a new row reads as a grade row until setLevel is called.
         */
        private int level;
        private String sectionName;
        /**
         * Both father positions default to 0. A row whose parent sits at index 0 looks the same as
         * one never assigned, so check level before relying on them.
         */
        private int firstFatherPosition;
        private int secondFatherPosition;

        public String getFirstId() {
            return firstId;
        }

        public void setFirstId(String firstId) {
            this.firstId = firstId;
        }

        public int getSecondId() {
            return secondId;
        }

        public void setSecondId(int secondId) {
            this.secondId = secondId;
        }

        public int getThird() {
            return third;
        }

        public void setThird(int third) {
            this.third = third;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public int getFirstFatherPosition() {
            return firstFatherPosition;
        }

        public void setFirstFatherPosition(int firstFatherPosition) {
            this.firstFatherPosition = firstFatherPosition;
        }

        public int getSecondFatherPosition() {
            return secondFatherPosition;
        }

        public void setSecondFatherPosition(int secondFatherPosition) {
            this.secondFatherPosition = secondFatherPosition;
        }
    }
}
