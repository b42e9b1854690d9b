package com.ixsalio.http.model;

/**
 * 是否为班主任
 */
public class IsHeadTeacher {

    private int returnCode;
    private String data; // "1" 是班主任

    public int getReturnCode() {
        return returnCode;
    }

    public String getData() {
        return data;
    }
}
