/*
 * Holds answer records for a live session. Each record extends AnsweringBean's entry with the
 * user's answer and the correct answer.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 直播答题记录
 */
public class LiveExercises {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Inherits every field of AnsweringBean.DataBean, so fields added there appear here too.
     */
    public static class DataBean extends AnsweringBean.DataBean {

        private String userAnswer;
        private String correctAnswer;

        public String getUserAnswer() {
            return userAnswer;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
        }
    }
}
