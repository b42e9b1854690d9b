/*
 * Holds my total points and a list of point entries, each with its reason, points and creation
 * time.
 */
package zzxx.bean;

import java.util.List;

/**
 * 我的积分：总积分和积分明细
 */
public class IntegralListBean {

    private int score;
    private List<ListBean> list;

    public int getScore() {
        return score;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * 获得积分的事项
         */
        private String content;
        private int score;
        /**
         * Kept as the server's text, not a number, so it is shown or parsed as received.
         */
        private String createTime;

        public String getContent() {
            return content;
        }

        public int getScore() {
            return score;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
