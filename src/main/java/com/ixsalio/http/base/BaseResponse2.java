/*
 * Envelope like BaseResponse but with fields named msg and data, read by BaseObserver2, where code
 * 1 means success.
 */
package com.ixsalio.http.base;

public class BaseResponse2<T> {

    /**
     * Defaults to -1, so an unset code lands on the error side of BaseObserver2.
     */
    private int code = -1;
    private String msg;
    private T data;

    /**
     * Keeps the getDatas name so both envelopes expose the same accessor shape.
     */
    public T getDatas() {
        return data;
    }

    public void setDatas(T datas) {
        this.data = datas;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int errorCode) {
        this.code = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String errorMsg) {
        this.msg = errorMsg;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "errorCode=" + code +
                ", errorMsg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

}
