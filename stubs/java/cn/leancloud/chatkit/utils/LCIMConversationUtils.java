// Stand-in for cn.leancloud.chatkit.utils.LCIMConversationUtils of LeanCloud ChatKit (not served).
package cn.leancloud.chatkit.utils;

import android.text.TextUtils;

import cn.leancloud.callback.AVCallback;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.im.v2.AVIMConversation;

import java.util.List;

/**
 * Only cached profiles are read here, so an uncached peer shows as its id; ChatKit asks the
 * profile provider instead.
 */
public class LCIMConversationUtils {

    /**
     * 会话显示名：群聊用会话名；两人会话用对方的昵称(未缓存时为对方 id)
     */
    public static void getConversationName(AVIMConversation conversation, AVCallback<String> callback) {
        String name = conversation.getName();
        List<String> members = conversation.getMembers();
        if (TextUtils.isEmpty(name) && members != null && members.size() == 2 && conversation.getClient() != null) {
            String self = conversation.getClient().getClientId();
            String peer = self != null && self.equals(members.get(0)) ? members.get(1) : members.get(0);
            LCChatKitUser user = LCIMProfileCache.getInstance().getCachedUser(peer);
            name = user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : peer;
        }
        callback.internalDone(name, null);
    }
}
