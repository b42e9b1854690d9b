/*
 * Carries an error returned by the server: a numeric code, a message and a hint, exposed through
 * plain getters and setters.
 */
package com.ixdetec.sop.api.models;

import java.io.Serializable;

/**
 * 服务器返回的错误信息
 */
public class ErrorInfo2 implements Serializable {
    private Integer code;
    private String message;
    private String hint;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Never returns null; an unset message reads as an empty string.
     */
    public String getMessage() {
        return message != null ? message : "";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
