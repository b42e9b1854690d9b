/*
 * Checked exception carrying a server error code. The message is passed to super, so getMessage
 * returns it.
 */
package com.ixsalio.http.rxjava;

/**
 * 接口返回的错误：服务器的错误码和错误信息
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
