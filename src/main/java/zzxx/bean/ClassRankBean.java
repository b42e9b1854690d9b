/*
 * Holds a class study ranking: my total and today's minutes, my rank, and each classmate's name,
 * study minutes and course count.
 */
package zzxx.bean;

import java.util.List;

/**
 * 班级学习排名：我的累计/今日学习时长、排名及班级同学列表
 */
public class ClassRankBean {

    /**
     * 累计学习时长（分钟）
     */
    private int learingTime;
    private int rank;
    /**
     * 今日学习时长（分钟）
     */
    private int todayTime;
    private List<ListBean> list;

    public int getLearingTime() {
        return learingTime;
    }

    public int getRank() {
        return rank;
    }

    public int getTodayTime() {
        return todayTime;
    }

    /**
     * Returned as stored with no empty-list fallback, so callers must handle null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userName;
        /**
         * 学习时长（分钟）
         */
        private double learingRealTime;
        private int courseCount;

        public String getUserName() {
            return userName;
        }

        public double getLearingRealTime() {
            return learingRealTime;
        }

        public int getCourseCount() {
            return courseCount;
        }
    }
}
