/*
 * Input bar event that carries a ready text message; the type and tag go to the parent
 * constructor, and the message sits in a public field.
 */
package cn.leancloud.chatkit.event;

import cn.leancloud.im.v2.messages.AVIMTextMessage;

public class LCIMInputBottomBarEmojiEvent extends LCIMInputBottomBarEvent {
  public AVIMTextMessage avimTextMessage;

  public LCIMInputBottomBarEmojiEvent(int eventType, AVIMTextMessage sendTextMsg, Object tag) {
    super(eventType, tag);
    this.avimTextMessage = sendTextMsg;
  }
}
