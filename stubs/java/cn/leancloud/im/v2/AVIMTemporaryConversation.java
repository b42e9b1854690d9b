// Stand-in for LeanCloud IM's AVIMTemporaryConversation (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

/**
 * A conversation that expires one day after it was made.
 */
public class AVIMTemporaryConversation extends AVIMConversation {

    static final long TTL_MILLIS = 24L * 60 * 60 * 1000;

    AVIMTemporaryConversation(AVIMClient client, String conversationId, int type) {
        super(client, conversationId, type);
    }

    public boolean isExpired() {
        ConversationData data = data();
        return data != null && System.currentTimeMillis() > data.createdAt + TTL_MILLIS;
    }
}
