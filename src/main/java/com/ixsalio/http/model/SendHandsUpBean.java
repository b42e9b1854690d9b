package com.ixsalio.http.model;

/**
 * 举手的返回
 */
public class SendHandsUpBean {
}
