/*
 * Generic response envelope that exposes status, error code, two error texts, a message and typed
 * data through getters only. Nothing in the class assigns the fields.
 */
package com.belnevia.wisedu.plus.model;

/**
 * 通用接口返回外壳
 */
public class Wrapper<T> {
    private int status;
    private int errCode;
    private String errMsg;
    private String error;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
