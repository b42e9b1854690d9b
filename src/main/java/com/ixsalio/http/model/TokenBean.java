package com.ixsalio.http.model;

/**
 * 即时通讯 token
 */
public class TokenBean {
}
