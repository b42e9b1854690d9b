// Stand-in for LeanCloud IM's AVIMConversationEventHandler (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

import java.util.List;

/**
 * Membership and unread-count events of the conversations of open clients. Called on the main
 * thread.
 */
public abstract class AVIMConversationEventHandler {

    public void onMemberLeft(AVIMClient client, AVIMConversation conversation, List<String> members, String kickedBy) {
    }

    public void onMemberJoined(AVIMClient client, AVIMConversation conversation, List<String> members, String invitedBy) {
    }

    public void onKicked(AVIMClient client, AVIMConversation conversation, String kickedBy) {
    }

    public void onInvited(AVIMClient client, AVIMConversation conversation, String operator) {
    }

    public void onUnreadMessagesCountUpdated(AVIMClient client, AVIMConversation conversation) {
    }
}
