// Stand-in for LeanCloud IM's MessageHandler (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

/**
 * Receives the messages delivered to an open client. Called on the main thread.
 */
public abstract class MessageHandler<T extends AVIMMessage> {

    public void onMessage(T message, AVIMConversation conversation, AVIMClient client) {
    }

    public void onMessageReceipt(T message, AVIMConversation conversation, AVIMClient client) {
    }
}
