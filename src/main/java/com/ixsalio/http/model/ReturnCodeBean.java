/*
 * Subclasses fix T, so getData returns their typed payload beside returnCode and msg. Nothing here
 * is settable.
 */
package com.ixsalio.http.model;

/**
 * 以 returnCode 表示结果的接口返回（直播、班级、支付）：returnCode、msg 和 data
 */
public class ReturnCodeBean<T> {

    private int returnCode;
    private String msg;
    private T data;

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
