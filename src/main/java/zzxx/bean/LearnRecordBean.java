package zzxx.bean;

import java.util.List;

/**
 * 学习记录：今日、近一周、近一月观看过的视频及今日学习时长
 */
public class LearnRecordBean {

    /**
     * 今日学习时长（分钟）
     */
    private double todayTime;
    private List<ListBean> todayList;
    private List<ListBean> toweekList;
    private List<ListBean> toMonthList;

    public double getTodayTime() {
        return todayTime;
    }

    public List<ListBean> getTodayList() {
        return todayList;
    }

    public List<ListBean> getToweekList() {
        return toweekList;
    }

    public List<ListBean> getToMonthList() {
        return toMonthList;
    }

    public static class ListBean {
        /**
         * 分组标题，只在列表中插入的标题行上设置
         */
        private String titleContent;
        private int id;
        private int chapterId;
        private int sectionId;
        private String coverUrl;
        private int clickCount;
        private String videoTitle;
        private String bgcColor;
        private String subjectName;

        public String getTitleContent() {
            return titleContent;
        }

        public void setTitleContent(String titleContent) {
            this.titleContent = titleContent;
        }

        public int getId() {
            return id;
        }

        public int getChapterId() {
            return chapterId;
        }

        public int getSectionId() {
            return sectionId;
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

        public String getBgcColor() {
            return bgcColor;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
