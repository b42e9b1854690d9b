package com.belnevia.wisedu.user.bean.event;

/**
 * 反馈成功事件
 */
public class FeedBackSucessEvent {
}
