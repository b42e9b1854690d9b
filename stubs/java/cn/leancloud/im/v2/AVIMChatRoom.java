// Stand-in for LeanCloud IM's AVIMChatRoom (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

/**
 * An open chat room (transient conversation): members join and quit freely, no unread counts.
 */
public class AVIMChatRoom extends AVIMConversation {

    AVIMChatRoom(AVIMClient client, String conversationId, int type) {
        super(client, conversationId, type);
    }
}
