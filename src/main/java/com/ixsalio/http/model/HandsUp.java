/*
 * Request body pairing a live session id with a user id. Both are plain settable strings with no
 * checks, so either may be sent as null.
 */
package com.ixsalio.http.model;

/**
 * 学生举手的请求体
 */
public class HandsUp {

    private String liveId;
    private String userId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
