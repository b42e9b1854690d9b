package com.belnevia.wisedu.user.bean.event;

/**
 * 刷新“我的”页面
 */
public class RefreshMeFragmentEvent {
}
