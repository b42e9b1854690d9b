package com.ixsalio.http.model;

/**
 * 是否为班主任：data 为 "1" 时是
 */
public class IsHeadTeacher extends ReturnCodeBean<String> {

}
