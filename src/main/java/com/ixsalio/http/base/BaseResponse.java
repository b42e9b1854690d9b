/*
 * Generic server envelope of a status code, message and payload, read by BaseObserver, where code
 * 1 means success.
 */
package com.ixsalio.http.base;

public class BaseResponse<T> {

    /**
     * Starts at -1, so a response that never sets a code is treated as an error, not a success.
     */
    private int code = -1;
    private String message;
    private T datas;

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int errorCode) {
        this.code = errorCode;
    }

    public String getMsg() {
        return message;
    }

    public void setMsg(String errorMsg) {
        this.message = errorMsg;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "errorCode=" + code +
                ", errorMsg='" + message + '\'' +
                ", data=" + datas +
                '}';
    }

}
