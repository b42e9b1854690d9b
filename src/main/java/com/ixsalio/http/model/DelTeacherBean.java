package com.ixsalio.http.model;

/**
 * 删除、更新任课科目的返回
 */
public class DelTeacherBean {

    private int returnCode;
    private String msg;

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }
}
