package com.ixsalio.http.model;

/**
 * 讨论组id
 */
public class GroupIdBean {
}
