// Stand-in for cn.leancloud.chatkit.LCChatKit of LeanCloud ChatKit (not served): opens the
// current user's IM client (the LeanCloud IM stand-in) and keeps it; only the members the app calls.
package cn.leancloud.chatkit;

import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

public final class LCChatKit {

    private static final LCChatKit INSTANCE = new LCChatKit();
    private AVIMClient client;

    private LCChatKit() {
    }

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    public void open(String userId, AVIMClientCallback callback) {
        open(userId, null, callback);
    }

    /**
     * 以 userId 登录 IM；成功后 getClient() 返回该客户端
     */
    public void open(String userId, String tag, final AVIMClientCallback callback) {
        AVIMClient.getInstance(userId, tag).open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    client = avimClient;
                }
                if (callback != null) {
                    callback.done(avimClient, e);
                }
            }
        });
    }

    /** 当前登录的 IM 客户端，未登录时为 null */
    public AVIMClient getClient() {
        return client;
    }
}
