package com.belnevia.wisedu.user.bean.event;

/**
 * 问圈反馈信息，刷新状态
 */
public class FeedBackEvent {
}
