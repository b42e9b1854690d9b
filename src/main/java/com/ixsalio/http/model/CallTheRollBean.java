package com.ixsalio.http.model;

/**
 * 点名、进入直播的返回
 */
public class CallTheRollBean extends ReturnCodeBean<Object> {

}
