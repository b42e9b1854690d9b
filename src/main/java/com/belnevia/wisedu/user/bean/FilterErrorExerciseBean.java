package com.belnevia.wisedu.user.bean;

import java.util.List;

/**
 * 笔记筛选的一个年级：年级下的章，章下的节
 */
public class FilterErrorExerciseBean {

    private String id;
    private String gradeName;
    private List<ChapterBean> chapters;

    public String getId() {
        return id;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<ChapterBean> getChapters() {
        return chapters;
    }

    public static class ChapterBean {
        private int id;
        private String chapterName;
        private List<SectionBean> sections;

        public int getId() {
            return id;
        }

        public String getChapterName() {
            return chapterName;
        }

        public List<SectionBean> getSections() {
            return sections;
        }
    }

    public static class SectionBean {
        private int id;
        private String sectionName;

        public int getId() {
            return id;
        }

        public String getSectionName() {
            return sectionName;
        }
    }
}
