// Stand-in for LeanCloud IM's AVIMConversationCreatedCallback (cn.leancloud.im.v2.callback), not served by Maven Central.
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;

/**
 * Answer with a conversation created or found; e is null on success. Called on the main thread.
 */
public abstract class AVIMConversationCreatedCallback {

    public abstract void done(AVIMConversation conversation, AVIMException e);
}
