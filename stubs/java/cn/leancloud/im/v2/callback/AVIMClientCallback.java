// Stand-in for LeanCloud IM's AVIMClientCallback (cn.leancloud.im.v2.callback), not served by Maven Central.
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMException;

/**
 * Answer with the client after open or close; e is null on success. Called on the main thread.
 */
public abstract class AVIMClientCallback {

    public abstract void done(AVIMClient client, AVIMException e);
}
