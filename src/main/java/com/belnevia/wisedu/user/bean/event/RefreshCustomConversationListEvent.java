package com.belnevia.wisedu.user.bean.event;

/**
 * 刷新自定义会话列表
 */
public class RefreshCustomConversationListEvent {
}
