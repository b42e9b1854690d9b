package com.ixsalio.http.model;

/**
 * 直播答题提交的请求体
 */
public class Answer {

    private int liveExercisesId;
    private String userId;
    private String answer;

    public int getLiveExercisesId() {
        return liveExercisesId;
    }

    public void setLiveExercisesId(int liveExercisesId) {
        this.liveExercisesId = liveExercisesId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
