package com.belnevia.wisedu.user.bean.event;

/**
 * 阅读了消息，包括：点赞、评论、提问
 * 互动消息已阅读事件
 */
public class MsgReplyAllReadEvent {
}
