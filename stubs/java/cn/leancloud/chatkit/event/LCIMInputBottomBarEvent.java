// Stand-in for cn.leancloud.chatkit.event.LCIMInputBottomBarEvent of LeanCloud ChatKit (not served):
// an action of the chat input bar (0 picture, 1 camera, 3 send text) and the bar's tag.
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarEvent {

    public int eventAction;
    public Object tag;

    public LCIMInputBottomBarEvent(int action, Object tag) {
        this.eventAction = action;
        this.tag = tag;
    }
}
