package com.ixdetec.sop.api.models;

/**
 * 服务器返回码
 */
public class ResultCode {
    public static final Integer SUCCESS = 0;
    public static final Integer TOKEN_EXPIRED = 401;
}
