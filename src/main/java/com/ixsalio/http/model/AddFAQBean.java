package com.ixsalio.http.model;

/**
 * 提交意见反馈的返回
 */
public class AddFAQBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
