/*
 * Groups watched videos into today, this week and this month lists, alongside today's study
 * minutes. Each row extends SubjectSectionBean with a title text and a background colour string.
 */
package zzxx.bean;

import java.util.List;

import zzxx.db.bean.SubjectSectionBean;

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

    /**
     * setTitleContent is the only setter, so header rows are created locally from a plain
     * ListBean.
     */
    public static class ListBean extends SubjectSectionBean {
        /**
         * 分组标题，只在列表中插入的标题行上设置
         */
        private String titleContent;
        private String bgcColor;

        public String getTitleContent() {
            return titleContent;
        }

        public void setTitleContent(String titleContent) {
            this.titleContent = titleContent;
        }

        public String getBgcColor() {
            return bgcColor;
        }
    }
}
