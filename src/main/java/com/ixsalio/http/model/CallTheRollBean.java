package com.ixsalio.http.model;

/**
 * 点名、进入直播的返回
 */
public class CallTheRollBean {

    private int returnCode;
    private String msg;

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }
}
