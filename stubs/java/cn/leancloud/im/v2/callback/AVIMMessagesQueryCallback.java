// Stand-in for LeanCloud IM's AVIMMessagesQueryCallback (cn.leancloud.im.v2.callback), not served by Maven Central.
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;

import java.util.List;

/**
 * Answer with the messages of a conversation, oldest first; e is null on success. Called on the main thread.
 */
public abstract class AVIMMessagesQueryCallback {

    public abstract void done(List<AVIMMessage> messages, AVIMException e);
}
