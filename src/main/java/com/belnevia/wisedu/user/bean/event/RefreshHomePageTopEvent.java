package com.belnevia.wisedu.user.bean.event;

/**
 * 刷新首页头部信息
 */
public class RefreshHomePageTopEvent {
}
