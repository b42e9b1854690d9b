package com.ixsalio.http.model;

/**
 * 学校的直播id
 */
public class LiveIdBean {
}
