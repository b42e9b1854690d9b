package com.ixsalio.http.model;

/**
 * 直播答题提交的返回
 */
public class UserAnswerBean {

    private int returnCode;
    private String msg;

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }
}
