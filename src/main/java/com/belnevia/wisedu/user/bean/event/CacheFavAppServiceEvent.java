package com.belnevia.wisedu.user.bean.event;

/**
 * 缓存常用应用服务，保存到本地
 */
public class CacheFavAppServiceEvent {
}
