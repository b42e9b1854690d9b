/*
 * Carries a question's text, the asking user's id and a live id as one object; the accessors store
 * and return values unchecked, so the strings stay null and liveId stays 0 until set.
 */
package com.ixsalio.http.model;

public class AddQuestion {
    //提问 内容
    private String question;
    //提问人id
    private String questionUserid;
    //地址id
    private int liveId;
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionUserid() {
        return questionUserid;
    }

    public void setQuestionUserid(String questionUserid) {
        this.questionUserid = questionUserid;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
}
