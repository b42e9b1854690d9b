package com.ixsalio.http.model;

/**
 * 通用返回
 */
public class BaseBean {

    /**
     * Read-only: there are no setters, so code and message are filled only by field access.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
