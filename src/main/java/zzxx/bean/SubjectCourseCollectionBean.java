/*
 * Holds a subject's collected courses, each with its video, chapter, section and collect ids,
 * cover, click count, title and subject name.
 */
package zzxx.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 某学科收藏的课程
 */
public class SubjectCourseCollectionBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        // Returns a new empty list when none is stored, so callers can iterate without a null
        // check; items added to that empty list are not kept.
        return list == null ? new ArrayList<ListBean>() : list;
    }

    public static class ListBean {
        /**
         * A String here, while ErrorProblemBean keeps videoId as an int.
         */
        private String videoId;
        private int chapterId;
        private int sectionId;
        private int collectId;
        private String coverUrl;
        private int clickCount;
        private String videoTitle;
        private String subjectName;

        public String getVideoId() {
            return videoId;
        }

        public int getChapterId() {
            return chapterId;
        }

        public int getSectionId() {
            return sectionId;
        }

        public int getCollectId() {
            return collectId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getClickCount() {
            return clickCount;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
