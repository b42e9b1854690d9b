package com.ixsalio.http.model;

/**
 * 修改群信息（群名称、群头像）的返回
 */
public class SetGroupNameBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
