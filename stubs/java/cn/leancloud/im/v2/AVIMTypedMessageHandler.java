// Stand-in for LeanCloud IM's AVIMTypedMessageHandler (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

/**
 * Handler for typed messages (text, image ...).
 */
public abstract class AVIMTypedMessageHandler<T extends AVIMTypedMessage> extends MessageHandler<T> {
}
