package com.ixsalio.http.model;

/**
 * 是否可以回答的返回
 */
public class HandsUpStatus {
}
