/*
 * Models a subject home page as chapter navigation entries, each holding its sections, plus a list
 * of videos. The nested NavBean and SectionBean carry a choose flag and a settable name, so a view
 * can mark which chapter or section is selected. The navigation and section lists are created
 * lazily and stored, so callers can add to the list they get back.
 */
package zzxx.db.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学科首页：章节导航和视频
 */
public class SubjectHomeBean {

    private List<SubjectSectionBean> rightVideoList;
    private List<NavBean> navList;

    public List<SubjectSectionBean> getRightVideoList() {
        // Unlike the navigation list, the video list is returned as it is and may be null.
        return rightVideoList;
    }

    public List<NavBean> getNavList() {
        // A null list is replaced by an empty one that is kept in the field, so every later call
        // returns the same instance.
        if (navList == null) {
            navList = new ArrayList<>();
        }
        return navList;
    }

    /**
     * 章
     */
    public static class NavBean {
        private int id;
        private String chapterName;
        private boolean chapterChoose;
        private List<SectionBean> sectionList;

        public int getId() {
            return id;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public boolean isChapterChoose() {
            return chapterChoose;
        }

        public void setChapterChoose(boolean chapterChoose) {
            this.chapterChoose = chapterChoose;
        }

        public List<SectionBean> getSectionList() {
            // Same lazy creation as getNavList: the empty list is stored, and setSectionList(null)
            // makes the next call create a new one.
            if (sectionList == null) {
                sectionList = new ArrayList<>();
            }
            return sectionList;
        }

        public void setSectionList(List<SectionBean> sectionList) {
            this.sectionList = sectionList;
        }
    }

    /**
     * 节
     */
    public static class SectionBean {
        private int id;
        private String sectionName;
        private boolean sectionChoose;

        public int getId() {
            return id;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public boolean isSectionChoose() {
            return sectionChoose;
        }

        public void setSectionChoose(boolean sectionChoose) {
            this.sectionChoose = sectionChoose;
        }
    }
}
