package com.ixsalio.http.model;

/**
 * 版本检测
 */
public class UploadAppVBean {
}
