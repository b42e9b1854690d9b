package com.ixsalio.http.model;

/**
 * 删除、更新任课科目的返回
 */
public class DelTeacherBean extends ReturnCodeBean<Object> {

}
