package com.ixsalio.http.model;

/**
 * 更新班主任的返回
 */
public class UpdateTeacherBean {
}
