package com.belnevia.wisedu.user.bean.event;

/**
 * 会话列表的未读消息数发生了变化
 */
public class IMMsgNumChangeEvent {
}
