package com.ixsalio.http.model;

/**
 * 访客用户信息
 */
public class VisitorInfoBean {
}
