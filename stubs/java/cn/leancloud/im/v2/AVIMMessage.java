// Stand-in for LeanCloud IM's AVIMMessage (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

/**
 * A message of a conversation. The sender, conversation, id and time are set when it is sent.
 */
public class AVIMMessage {

    String content;
    String from;
    String conversationId;
    String messageId;
    long timestamp;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
