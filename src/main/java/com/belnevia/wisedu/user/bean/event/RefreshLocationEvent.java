package com.belnevia.wisedu.user.bean.event;

/**
 * 刷新位置信息
 */
public class RefreshLocationEvent {
}
