/*
 * Holds one server reply: a status code, a message, a single payload in data or several in list,
 * and a timestamp kept in milliseconds.
 */
package com.ixdetec.sop.api.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回结果
 */
public class ApiResponse<T> implements Serializable {
    private Integer code;
    private String message;
    private T data;
    /**
     * Starts as an empty list, so getList returns non-null unless setList is given null.
     */
    private List<T> list = new ArrayList<>();
    private Long timestamp;// 毫秒为单位

    public ApiResponse() {

    }

    public ApiResponse(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        // An unset message reads as an empty string rather than null.
        return message != null ? message : "";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        // Takes seconds and stores milliseconds, so 120 becomes 120000. The argument must be
        // non-null because it is unboxed to multiply.
        this.timestamp = timestamp * 1000L;// 秒转换为毫秒
    }
}
