package com.belnevia.wisedu.user.bean.event;

/**
 * 话题发布成功和发生了变化，那么需要刷新圈子数据
 */
public class PublishTribeNoticeEvent {
}
