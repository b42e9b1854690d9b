// Stand-in for cn.leancloud.chatkit.event.InputFocusEvent of LeanCloud ChatKit (not served):
// asks the input bar to take or drop focus.
package cn.leancloud.chatkit.event;

public class InputFocusEvent {

    private final boolean focus;

    public InputFocusEvent(boolean focus) {
        this.focus = focus;
    }

    public boolean isFocus() {
        return focus;
    }
}
