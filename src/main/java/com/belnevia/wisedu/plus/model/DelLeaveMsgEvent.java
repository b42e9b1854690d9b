/*
 * Carries one long id with public mutable access; it defaults to zero.
 */
package com.belnevia.wisedu.plus.model;

/**
 * @描述: 删除留言消息event
 */

public class DelLeaveMsgEvent {
    public long id;
}
