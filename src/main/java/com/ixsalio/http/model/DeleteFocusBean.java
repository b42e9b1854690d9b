package com.ixsalio.http.model;

/**
 * 收藏、取消收藏等的通用返回
 */
public class DeleteFocusBean extends BaseBean {

}
