package com.ixsalio.http.model;

/**
 * 更新讨论组的返回
 */
public class SetGroupNameBean {
}
