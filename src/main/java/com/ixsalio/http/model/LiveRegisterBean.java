package com.ixsalio.http.model;

/**
 * 云信注册的返回
 */
public class LiveRegisterBean {
}
