package com.belnevia.wisedu.user.bean.event;

/**
 * 提问润色成功事件
 */
public class PolishSuccessEvent {
}
