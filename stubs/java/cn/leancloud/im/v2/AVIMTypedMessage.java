// Stand-in for LeanCloud IM's AVIMTypedMessage (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

/**
 * A message of a known kind (text, image ...), told apart by getMessageType.
 */
public abstract class AVIMTypedMessage extends AVIMMessage {

    public abstract int getMessageType();
}
