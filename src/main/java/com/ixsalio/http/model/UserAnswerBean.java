package com.ixsalio.http.model;

/**
 * 直播答题提交的返回
 */
public class UserAnswerBean extends ReturnCodeBean<Object> {

}
