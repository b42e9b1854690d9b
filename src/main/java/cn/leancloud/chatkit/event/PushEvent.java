/*
 * Holds a single push content string behind a getter and a setter; it is null until set.
 */
package cn.leancloud.chatkit.event;

/**
 * 推送消息事件
 */
public class PushEvent{
    private String pushContent;

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }
}
