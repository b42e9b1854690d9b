/*
 * Mutable holder with public fields and no accessors or checks.
 */
package com.module.basis.system.cache.db;

/**
 * 消息缓存的附加信息，分别存于cache表的back1(userId)、back2(messageId)、back3(appId)，time为消息时间
 */
public class MessageCacheInfo {

    public String userId;
    public long messageId;
    public long time;
    public String appId;
}
