/*
 * Plain event holder for one message, which stays null until a caller assigns it.
 */
package cn.leancloud.chatkit.event;

import cn.leancloud.im.v2.AVIMMessage;

public class LCIMMessageUpdateEvent {
  public AVIMMessage message;
}
