package com.ixsalio.http.model;

/**
 * 是否已被主播调用回答
 */
public class IsCreateLive {
}
