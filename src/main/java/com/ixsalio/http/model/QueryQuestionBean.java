/*
 * Holds live-session questions, each with question text, asker name, time, a status flag and a
 * list of answers. Each answer holds the reply text, teacher name and time.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 直播问答列表
 */
public class QueryQuestionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String question;
        private String userName;
        private String createTime;
        private int status; // 1 公开
        /**
         * One question can carry several answers. An unset list is null rather than empty, so
         * check it before iterating.
         */
        private List<AnswerBean> answer;

        public String getQuestion() {
            return question;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public static class AnswerBean {

            private String ask;
            private String teachName;
            private String createTime;

            public String getAsk() {
                return ask;
            }

            public String getTeachName() {
                return teachName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
