/*
 * Event object that wraps one conversation, set by its constructor and read through a public
 * field.
 */
package cn.leancloud.chatkit.event;

import cn.leancloud.im.v2.AVIMConversation;

public class LCIMGroupInfoChangeEvent {

  public AVIMConversation conversation;

  public LCIMGroupInfoChangeEvent(AVIMConversation conversation) {
    this.conversation = conversation;
  }
}
