// Stand-in for LeanCloud IM's AVIMConversationCallback (cn.leancloud.im.v2.callback), not served by Maven Central.
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.AVIMException;

/**
 * Answer with a conversation operation (join, quit, send, read); e is null on success. Called on the main thread.
 */
public abstract class AVIMConversationCallback {

    public abstract void done(AVIMException e);
}
