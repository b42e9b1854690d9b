package com.ixsalio.http.model;

/**
 * 老师点名的返回
 */
public class HandsUpDown {
}
