package com.ixsalio.http.model;

/**
 * 直播提问的返回
 */
public class AddQuestionBean extends ReturnCodeBean<Object> {

}
