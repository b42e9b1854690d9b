package com.belnevia.wisedu.user.bean.event;

/**
 * 已完成的tasks中有弹窗消息了，此处用作处理红点
 */
public class DoneTaskReadedEvent {
}
