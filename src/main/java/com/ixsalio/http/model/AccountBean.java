package com.ixsalio.http.model;

/**
 * 资讯阅读量统计的返回
 */
public class AccountBean {
}
