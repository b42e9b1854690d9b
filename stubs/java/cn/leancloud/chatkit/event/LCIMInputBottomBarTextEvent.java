// Stand-in for cn.leancloud.chatkit.event.LCIMInputBottomBarTextEvent of LeanCloud ChatKit (not served):
// the input bar's send-text action with the text.
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarTextEvent extends LCIMInputBottomBarEvent {

    public String sendContent;

    public LCIMInputBottomBarTextEvent(int action, String content, Object tag) {
        super(action, tag);
        this.sendContent = content;
    }
}
