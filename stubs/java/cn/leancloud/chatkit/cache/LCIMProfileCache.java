// Stand-in for cn.leancloud.chatkit.cache.LCIMProfileCache of LeanCloud ChatKit (not served):
// chat users' profiles kept in memory by user id.
package cn.leancloud.chatkit.cache;

import cn.leancloud.chatkit.LCChatKitUser;

import java.util.HashMap;
import java.util.Map;

public class LCIMProfileCache {

    private static final LCIMProfileCache INSTANCE = new LCIMProfileCache();
    private final Map<String, LCChatKitUser> users = new HashMap<>();

    public static LCIMProfileCache getInstance() {
        return INSTANCE;
    }

    public synchronized void cacheUser(LCChatKitUser user) {
        if (user != null && user.getUserId() != null) {
            users.put(user.getUserId(), user);
        }
    }

    /** 已缓存的用户，没有时为 null */
    public synchronized LCChatKitUser getCachedUser(String userId) {
        return users.get(userId);
    }
}
