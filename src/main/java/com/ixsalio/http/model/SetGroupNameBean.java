package com.ixsalio.http.model;

/**
 * 修改群信息（群名称、群头像）的返回
 */
public class SetGroupNameBean extends BaseBean {

}
