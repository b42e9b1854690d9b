package com.ixsalio.http.model;

/**
 * 部门列表
 */
public class DepartmentsBean {
}
