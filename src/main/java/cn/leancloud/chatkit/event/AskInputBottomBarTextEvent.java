/*
 * Event that carries the text to send, along with an event type and a tag that are passed to the
 * parent constructor.
 */
package cn.leancloud.chatkit.event;

public class AskInputBottomBarTextEvent extends LCIMInputBottomBarEvent {

  public String sendContent;

  public AskInputBottomBarTextEvent(int eventType, String sendContent, Object tag) {
    super(eventType, tag);
    this.sendContent = sendContent;
  }
}
