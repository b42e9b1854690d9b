package com.ixsalio.http.model;

/**
 * 修改用户信息等的通用返回
 */
public class UpdateInfoBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
