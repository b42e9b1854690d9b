package com.ixsalio.http.model;

/**
 * 修改密码的返回
 */
public class ChangePassBean {

    private int code;
    /**
     * The text field is msg here rather than the message used by BaseBean.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
