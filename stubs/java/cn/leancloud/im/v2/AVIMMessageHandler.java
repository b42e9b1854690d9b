// Stand-in for LeanCloud IM's AVIMMessageHandler (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

/**
 * Handler for every kind of message.
 */
public abstract class AVIMMessageHandler extends MessageHandler<AVIMMessage> {
}
