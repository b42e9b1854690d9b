// Stand-in for LeanCloud IM's AVIMTextMessage (cn.leancloud.im.v2.messages), not served by Maven Central.
package cn.leancloud.im.v2.messages;

import cn.leancloud.im.v2.AVIMTypedMessage;

import java.util.Map;

public class AVIMTextMessage extends AVIMTypedMessage {

    public static final int TYPE = -1;

    private String text;
    private Map<String, Object> attrs;

    @Override
    public int getMessageType() {
        return TYPE;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    /**
     * Plain text here, not the JSON with type and attrs LeanCloud gives.
     */
    @Override
    public String getContent() {
        return text;
    }
}
