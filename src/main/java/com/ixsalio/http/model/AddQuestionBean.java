package com.ixsalio.http.model;

/**
 * 直播提问的返回
 */
public class AddQuestionBean {

    private int returnCode;
    private String msg;

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }
}
