package com.ixsalio.http.model;

/**
 * 修改用户信息等的通用返回
 */
public class UpdateInfoBean extends BaseBean {

}
