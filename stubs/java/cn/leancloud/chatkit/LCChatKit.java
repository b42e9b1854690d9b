// Stand-in for cn.leancloud.chatkit.LCChatKit of LeanCloud ChatKit (not served): opens the
// current user's IM client (the LeanCloud IM stand-in) and keeps it, keeps the app's profile provider,
// and puts each conversation a message arrives in into the recent-conversation list; only the members the app calls.
package cn.leancloud.chatkit;

import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.AVIMMessageHandler;
import cn.leancloud.im.v2.AVIMMessageManager;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

public final class LCChatKit {

    private static final LCChatKit INSTANCE = new LCChatKit();
    private AVIMClient client;
    private LCChatProfileProvider profileProvider;

    /** 收到消息的会话排到最近会话的最前面(聊天室除外) */
    private final AVIMMessageHandler conversationHandler = new AVIMMessageHandler() {
        @Override
        public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
            if (client == LCChatKit.this.client && !conversation.isTransient()) {
                LCIMConversationItemCache.getInstance().insertConversation(conversation.getConversationId());
            }
        }
    };

    private LCChatKit() {
        AVIMMessageManager.registerMessageHandler(AVIMMessage.class, conversationHandler);
    }

    /** 聊天用户的昵称和头像由 provider 提供 */
    public void setProfileProvider(LCChatProfileProvider provider) {
        profileProvider = provider;
    }

    public LCChatProfileProvider getProfileProvider() {
        return profileProvider;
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
