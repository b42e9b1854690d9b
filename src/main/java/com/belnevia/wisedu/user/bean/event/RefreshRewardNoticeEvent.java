package com.belnevia.wisedu.user.bean.event;

/**
 * 刷新打赏通知
 */
public class RefreshRewardNoticeEvent {
}
